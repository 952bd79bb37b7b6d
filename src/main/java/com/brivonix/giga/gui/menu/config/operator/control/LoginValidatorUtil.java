package com.brivonix.giga.gui.menu.config.operator.control;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LoginValidatorUtil {

    private Pattern     pattern;
    private Matcher     matcher;

    /**
     * Allows 3 to 50 letters, digits, dots, underscores or hyphens. With CASE_INSENSITIVE,
     * capitals also match: "op.User_1" passes, "ab" is too short and "a b" fails on the space.
     */
    private static final String LOGIN_PATTERN = "^[a-z0-9._-]{3,50}$";

    public LoginValidatorUtil() {
        pattern = Pattern.compile(LOGIN_PATTERN, Pattern.CASE_INSENSITIVE);
    }

    /**
     * Validate login with regular expression
     *
     * @param login
     *            login for validation
     * @return true valid login, false invalid login
     */
    public boolean validate(String login) {
        // matches() tests the whole string. A null login throws NullPointerException.
        matcher = pattern.matcher(login);
        return matcher.matches();

    }

}
