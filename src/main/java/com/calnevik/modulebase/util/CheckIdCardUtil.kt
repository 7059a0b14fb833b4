package com.calnevik.modulebase.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Checks of the real-name form: a Chinese name and an 18-character resident ID number.
 */
object CheckIdCardUtil {
    private val WEIGHTS = intArrayOf(7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2)
    /**
     * Indexed by the weighted sum mod 11: remainder 0 gives '1', remainder 2 gives 'X'.
     */
    private const val CHECK_CODES = "10X98765432"

    /** Two or more Chinese characters, with "·" allowed between parts of a minority name. */
    fun checkName(name: String): Boolean = Regex("^[\\u4e00-\\u9fa5]+(·[\\u4e00-\\u9fa5]+)*$").matches(name) && name.length >= 2

    /**
     * 17 digits, a real birth date (yyyyMMdd from the 7th character, not in the future) and the
     * ISO 7064 check character (a lowercase x is accepted).
     */
    fun checkIdCardNum(id: String): Boolean {
        if (!Regex("^\\d{17}[\\dXx]$").matches(id)) return false
        // Non-lenient so a date like 20230230 fails instead of rolling into March.
        val format = SimpleDateFormat("yyyyMMdd", Locale.CHINA).apply { isLenient = false }
        val birth = try {
            format.parse(id.substring(6, 14))
        } catch (e: ParseException) {
            return false
        }
        if (birth == null || birth.after(Date())) return false
        var sum = 0
        for (i in 0 until 17) sum += (id[i] - '0') * WEIGHTS[i]
        // Only the check character is uppercased, so 'x' and 'X' match alike.
        return CHECK_CODES[sum % 11] == id[17].uppercaseChar()
    }
}
