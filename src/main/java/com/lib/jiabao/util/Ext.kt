/*
 * Top-level helpers with no shared state of their own, apart from key-value storage read through
 * SpEditor. Span builders return new spannable text with colour or size spans over index ranges or
 * regex matches. A login gate treats a non-empty stored "cookie" value as logged in and otherwise
 * opens the login screen. The rest checks for WeChat, converts dp to pixels, and formats or parses
 * dates with a fresh SimpleDateFormat on each call.
 */
package com.lib.jiabao.util

import android.app.Activity
import android.content.Context
import android.content.pm.PackageInfo
import android.graphics.Color
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.widget.TextView
import com.lanlatro.httplib.utils.SpEditor
import com.infrastructure.utils.ActivityJumpHelper
import com.lib.jiabao.view.login.view.OneKeyLoginActivity
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.regex.Pattern

/**
 * 获取sp中的数据
 */
fun getStringData(context: Context, key: String): String {
    return SpEditor.getInstance(context).loadStringInfo(key)
}

/**
 * 字符高亮处理
 */
fun stringToHighLight(
    text: String,
    keyWord: String,
    isCut: Boolean = false,
): SpannableStringBuilder {
    val formatString = text
    // When isCut is true, each character of keyWord is highlighted separately; otherwise the whole
    // keyword is matched. For example, "ab" gives the patterns "a" and "b", while "a(b" stays one
    // keyword.
    var start: Int
    val spannableStringBuilder = SpannableStringBuilder(formatString)
    try {
        val arrKeyWords = mutableListOf<String>()
        if (isCut) {
            for (i in 0 until keyWord.length) {
                val substring = keyWord.substring(i, i + 1)
                arrKeyWords.add(substring)
            }
        } else {
            arrKeyWords.add(keyWord)
        }

        for (i in 0 until arrKeyWords.size) {
            var words = ""
            // The keyword is compiled as a regex, so '*', '(' and ')' are escaped first. For
            // example, "a(b" becomes "a\(b".
            if (arrKeyWords[i].contains("*") || arrKeyWords[i].contains("(") || arrKeyWords[i].contains(
                    ")")
            ) {
                val chars = arrKeyWords[i].toCharArray()
                // This inner i shadows the outer one only inside this loop, so the write below
                // goes to the outer index.
                for (i in chars.indices) {
                    if (chars[i] == '*' || chars[i] == '(' || chars[i] == ')') {
                        words += "\\${chars[i]}"
                    } else {
                        words += "${chars[i]}"
                    }
                }
                arrKeyWords[i] = words
            }
            // The (?i) prefix makes matching case-insensitive, and every match in the text gets
            // the same fixed blue colour.
            val pattern = Pattern.compile("(?i)${arrKeyWords[i]}")
            val matcher = pattern.matcher(formatString)
            while (matcher.find()) {
                start = matcher.start()
                spannableStringBuilder.setSpan(
                    ForegroundColorSpan(Color.parseColor("#1478C8")), start,
                    matcher.end(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
        }

    } catch (e: Exception) {
    }
    return spannableStringBuilder
}

/**
 * 字体颜色处理
 */
fun setTextForeColor(data: String, start: Int, end: Int, color: Int): SpannableString {
    val string = SpannableString(data);
    // SpannableString.setSpan throws IndexOutOfBoundsException unless 0 <= start <= end <=
    // data.length.
    string.setSpan(ForegroundColorSpan(color), start, end,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    return string;
}

/**
 * 字体颜色 字体大小处理
 */
fun setTextForeColorAndFont(
    data: String,
    start: Int,
    end: Int,
    color: Int,
    px: Int
): SpannableString {
    val string = SpannableString(data);
    string.setSpan(ForegroundColorSpan(color), start, end,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

    // The true flag reads the size as dip, so the px argument is scaled by screen density.
    string.setSpan(AbsoluteSizeSpan(px, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

    return string;
}


/**
 * 字体大小处理
 */
fun TextView.setDiffSize(size:Int){
    val string = SpannableString(text)
    // Only the first "." counts: for "12.50", ".50" is resized. With no dot but a Chinese
    // character, everything from index 1 on is resized: for "5元", "元" is resized. Otherwise the
    // text is reassigned with no span.
    if (text.contains(".")){
        string.setSpan(AbsoluteSizeSpan(size, true), text.indexOf("."), text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }else if(checkcountname(text.toString())){
        string.setSpan(AbsoluteSizeSpan(size, true), 1, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    this.text=string;
}

/**
 * 判断是否含有中文
 */
fun checkcountname(countname: String): Boolean {
    // The range covers the basic CJK Unified Ideographs block, and one match is enough to return
    // true.
    val pattern = Pattern.compile("[\u4E00-\u9FA5]")
    val matcher = pattern.matcher(countname)
    return matcher.find()
}


/**
 * 判断是跳转还是登录
 */

fun loginToNext(context: Context, block:()->Unit){
    // block runs immediately only when logged in; when not logged in, context must be an Activity
    // or the cast throws ClassCastException.
    if (isLogin(context)){
        block()
    }else{
        ActivityJumpHelper.startActivity(context as Activity,OneKeyLoginActivity::class.java)
    }
}

fun isLogin(context:Context):Boolean{
    // Logged in means a non-empty string is stored under "cookie".
    if (TextUtils.isEmpty(getStringData(context, "cookie"))){
        return false
    }else{
        return true
    }
}

fun isWeixinAvilible(context: Context): Boolean {
    val APP_ID="YOUR_WECHAT_APP_ID"
    val api = WXAPIFactory.createWXAPI(context, APP_ID);
    // If the SDK check is negative, the code falls back to scanning every installed package for
    // the WeChat package name.
    if (api.isWXAppInstalled) {
        return true
    } else {
        var info: List<PackageInfo> = context.packageManager.getInstalledPackages(0);
        if (info != null) {
            for (i in info.indices) {
                var pn: String = info.get(i).packageName;
                Log.e("llnnnn包名", "==="+pn)
                if (pn == "com.tencent.mm") {
                    return true;
                }
            }
        }
    }

    return false;
}
/**
 * dp转化成px
 */
fun  dip2px(context: Context, dpValue: Float): Int {
    val scale = context.getResources().getDisplayMetrics().density;
    // Adding 0.5 before toInt rounds to the nearest pixel: 10dp at density 2.75 gives 27.5 + 0.5 =
    // 28.0, which is 28.
    return (dpValue * scale + 0.5f).toInt()
}


@Throws(ParseException::class)
fun formatDate( date:Date,pattern: String = "yyyy-MM-dd"):String{
    // The pattern defaults to year-month-day; a malformed pattern makes the SimpleDateFormat
    // constructor throw IllegalArgumentException.
    return  SimpleDateFormat(pattern).format(date)
}

@Throws(ParseException::class)
fun  parseDate(data:String,pattern: String = "yyyy-MM-dd"):Date{
    var fm=SimpleDateFormat(pattern)
    // The string is parsed twice, once for the log and once for the result, so a mismatch throws
    // ParseException at this logging line.
    Log.e("opopop","--->"+fm.parse(data))
  return fm.parse(data)
}
