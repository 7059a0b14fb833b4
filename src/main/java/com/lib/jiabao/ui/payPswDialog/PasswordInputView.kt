/*
 * An edit text for numbers only, centred and letter-spaced, capped at LENGTH characters. A text
 * watcher hands the whole code to the listener whenever the text reaches exactly LENGTH
 * characters.
 */
package com.lib.jiabao.ui.payPswDialog

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatEditText

/**
 * Digit entry of a fixed length (a 6-digit SMS code or pay password); the listener gets the code
 * once the last digit is typed.
 */
class PasswordInputView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    interface InputListener {
        fun onInputCompleted(code: String)
    }

    private var inputListener: InputListener? = null

    init {
        // PayPassView replaces this with the number-password variation so the digits are masked.
        inputType = InputType.TYPE_CLASS_NUMBER
        // The filter blocks typing or pasting past 6 characters, so the length never goes over
        // LENGTH and the check below fires when the sixth digit lands.
        filters = arrayOf(InputFilter.LengthFilter(LENGTH))
        gravity = Gravity.CENTER
        // Letter spacing is measured in ems, so 1 leaves a gap one em wide between digits.
        letterSpacing = 1f
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Deleting a digit and typing it again fires the callback a second time. With no
                // listener set, nothing happens.
                if (s != null && s.length == LENGTH) inputListener?.onInputCompleted(s.toString())
            }
        })
    }

    fun setInputListener(listener: InputListener) {
        inputListener = listener
    }

    companion object {
        const val LENGTH = 6
    }
}
