/*
 * Checks user input strings against fixed regular expressions for accounts, passwords, phone
 * numbers, e-mail, ID and bank card numbers and similar codes. Each match method first rejects
 * null or empty input through isEmpty, then compiles its pattern and calls matches(). matches()
 * succeeds only when the whole string fits, so patterns without ^ and $ still behave as anchored.
 * The methods are static; singleton only hands out one lazily created instance that holds no
 * state.
 */
package com.RenveNia;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 验证输入信息合法性的工具类
 */
public class ValidateUtil {
    //定义验证的表达式

    /**
     * 可包含数字、大小写字母、下划线
     */
    public static final String REGEXP_ACCOUNT = "^[a-zA-Z0-9_]{5,12}$";
    /**
     * 16位至19位纯数字
     */
    public static final String REGEXP_BANK_CARD = "^[0-9]{16,19}$";
    /**
     * 1位到10位数字的校验码
     */
    public static final String REGEXP_CHECK_CODE = "[0-9]{1,10}";
    /**
     * 输入的密码合法性(5至16位任意字符)
     */
    public static final String REGEXP_PASSWORD = "^[\\S\\s]{5,16}$";
    /**
     * 6位有效的短信密码
     */
    public static final String REGEXP_SMS_CODE = "[0-9]{6}";
    /**
     * 2至4个汉字可输入汉字验证
     */
    public static final String REGEXP_CHINESE_NAME = "[\u4E00-\u9FA5]{2,4}";
    /**
     * 4位数字的卡有效期
     */
    public static final String REGEXP_VALIDATE_CARD_TIME = "[0-9]{4}";
    /**
     * 1至5个汉字，或1至10个英文、数字
     */
    public static final String REGEXP_SECRET_QUESTION = "^(([\u4E00-\u9FA5]{1,5}))|[a-zA-Z0-9]{1,10}";
    /**
     * 15位或18位身份证
     */
    public static final String REGEXP_ID_CARD = "^(\\d{15}$|^\\d{18}$|^\\d{17}(\\d|X|x))$";
    /**
     * 手机号码
     */
    public static final String REGEXP_MOBILE_PHONE = "^(1[0-9][0-9]|147|15[0|1|2|3|5|6|7|8|9]|18[0|1|2|5|6|7|8|9])\\d{8}$";
    /**
     * 电子邮箱
     */
    public static final String REGEXP_EMAIL = "^[a-z0-9A-Z]([-|\\.]?[a-z0-9A-Z])+@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";
    /**
     * QQ号码
     */
    public static final String REGEXP_QQ = "^[1-9][0-9]{4,}$";

    /**
     * Private so outside code can only obtain an instance through singleton.
     */
    private ValidateUtil() {
    }

    private static ValidateUtil instance;

    /**
     * 单例模式获得 ValidateUtil 对象
     *
     * @return
     */
    public static ValidateUtil singleton() {
        // Creates the instance on the first call and returns the same one afterwards.
        if (instance == null) {
            instance = new ValidateUtil();
        }
        return instance;
    }

    /**
     * 判断对象是否为空,如果为空返回ture ,不为空返回false
     *
     * @param obj
     * @return 为空返回true
     */
    public static boolean isEmpty(Object obj) {
        // Emptiness is judged through toString, so " " (one space) counts as non-empty and goes on
        // to the pattern.
        if (obj == null) return true;
        if (obj.toString().length() == 0) return true;
        return false;
    }

    /**
     * 以正则表达式的方式验证账号输入是否合法，如果合法则返回true，否则返回false
     *
     * @param account
     * @return 合法返回true
     */
    public static boolean matchAccount(String account) {
        // 5 to 12 letters, digits or underscores: "user_01" passes, "abcd" (4 characters) fails.
        if (isEmpty(account)) {
            return false;
        }
        Pattern pattern = Pattern.compile(REGEXP_ACCOUNT);
        Matcher matcher = pattern.matcher(account);
        return matcher.matches();
    }

    /**
     * 以正则表达式的方式验证密码输入是否合法，如果合法则返回true，否则返回false
     *
     * @param pwd
     * @return 合法返回true
     */
    public static boolean matchPWD(String pwd) {
        if (isEmpty(pwd)) {
            return false;
        }
        // [\S\s] accepts any character, including spaces and line breaks, so only a length of 5 to
        // 16 is checked.
        Pattern pattern = Pattern.compile(REGEXP_PASSWORD);
        Matcher matcher = pattern.matcher(pwd);
        return matcher.matches();
    }

    /**
     * 以正则表达式的方式验证密保问题输入是否合法，如果合法则返回true，否则返回false
     *
     * @param question
     * @return 合法返回true
     */
    public static boolean matchSecretQuestion(String question) {
        if (isEmpty(question)) {
            return false;
        }
        // With matches(), the whole input must fit one branch: up to 5 CJK characters or 1 to 10
        // letters and digits. "abc123" passes, a mix of CJK characters and letters fails.
        Pattern pattern = Pattern.compile(REGEXP_SECRET_QUESTION);
        Matcher matcher = pattern.matcher(question);
        return matcher.matches();
    }

    /**
     * 以正则表达式的方式验证手机号码输入是否合法，如果合法则返回true，否则返回false
     *
     * @param account
     * @return 合法返回true
     */
    public static boolean matchMobilePhone(String account) {
        if (isEmpty(account)) {
            return false;
        }
        // The first alternative 1[0-9][0-9] accepts any three leading digits starting with 1, so
        // in effect any 11-digit string beginning with 1 passes.
        Pattern pattern = Pattern.compile(REGEXP_MOBILE_PHONE);
        Matcher matcher = pattern.matcher(account);
        return matcher.matches();
    }

    /**
     * 以正则表达式的方式验证电子邮箱输入是否合法，如果合法则返回true，否则返回false
     *
     * @param account
     * @return 合法返回true
     */
    public static boolean matchEmail(String account) {
        if (isEmpty(account)) {
            return false;
        }
        Pattern pattern = Pattern.compile(REGEXP_EMAIL);
        Matcher matcher = pattern.matcher(account);
        return matcher.matches();
    }

    /**
     * 以正则表达式的方式验证QQ号码输入是否合法，如果合法则返回true，否则返回false
     *
     * @param account
     * @return 合法返回true
     */
    public static boolean matchQQ(String account) {
        if (isEmpty(account)) {
            return false;
        }
        // First digit 1 to 9, then four or more digits: "10000" passes, while "01234" and "9999"
        // fail.
        Pattern pattern = Pattern.compile(REGEXP_QQ);
        Matcher matcher = pattern.matcher(account);
        return matcher.matches();
    }

    /**
     * 以正则表达式的方式验证身份证号码输入是否合法，如果合法则返回true，否则返回false
     *
     * @param account
     * @return 合法返回true
     */
    public static boolean matchIdCard(String account) {
        if (isEmpty(account)) {
            return false;
        }
        // Accepts 15 digits, 18 digits, or 17 digits followed by X or x; no check digit is
        // computed.
        Pattern pattern = Pattern.compile(REGEXP_ID_CARD);
        Matcher matcher = pattern.matcher(account);
        return matcher.matches();
    }

    /**
     * 以正则表达式的方式验证银行卡号码输入是否合法，如果合法则返回true，否则返回false
     *
     * @param account
     * @return 合法返回true
     */
    public static boolean matchBankCard(String account) {
        if (isEmpty(account)) {
            return false;
        }
        // Only the digit count is checked: 16 to 19 digits.
        Pattern pattern = Pattern.compile(REGEXP_BANK_CARD);
        Matcher matcher = pattern.matcher(account);
        return matcher.matches();
    }

    /**
     * 以正则表达式的方式验证短信验证信输入是否合法，如果合法则返回true，否则返回false
     *
     * @param account
     * @return 合法返回true
     */
    public static boolean matchSMSCode(String account) {
        if (isEmpty(account)) {
            return false;
        }
        // Exactly six digits.
        Pattern pattern = Pattern.compile(REGEXP_SMS_CODE);
        Matcher matcher = pattern.matcher(account);
        return matcher.matches();
    }

    /**
     * 以正则表达式的方式验证信用卡有效期输入是否合法，如果合法则返回true，否则返回false
     *
     * @param account
     * @return 合法返回true
     */
    public static boolean matchValidateCardTime(String account) {
        if (isEmpty(account)) {
            return false;
        }
        // Exactly four digits; the value is not read as a month or year, so "9999" passes.
        Pattern pattern = Pattern.compile(REGEXP_VALIDATE_CARD_TIME);
        Matcher matcher = pattern.matcher(account);
        return matcher.matches();
    }

    /**
     * 以正则表达式的方式验证校验码输入是否合法，如果合法则返回true，否则返回false
     *
     * @param account
     * @return 合法返回true
     */
    public static boolean matchCheckCode(String account) {
        if (isEmpty(account)) {
            return false;
        }
        // 1 to 10 digits; matches() makes the unanchored pattern cover the whole input, so "12a"
        // fails.
        Pattern pattern = Pattern.compile(REGEXP_CHECK_CODE);
        Matcher matcher = pattern.matcher(account);
        return matcher.matches();
    }

    /**
     * 以正则表达式的方式验证输入汉字名称是否合法，如果合法则返回true，否则返回false
     *
     * @param account
     * @return 合法返回true
     */
    public static boolean matchChineseName(String account) {
        if (isEmpty(account)) {
            return false;
        }
        // 2 to 4 characters in the range U+4E00 to U+9FA5; any letter, digit or space makes it
        // fail.
        Pattern pattern = Pattern.compile(REGEXP_CHINESE_NAME);
        Matcher matcher = pattern.matcher(account);
        return matcher.matches();
    }

}
