/*
 * Holds one line of a settings file: a key-value property, a comment line or a blank line, chosen
 * by which constructor arguments are null. Values and comments are trimmed and never left null,
 * with "" meaning absent. toString writes each kind in its own line format. Group uses equals,
 * which compares keys only, to reject a second setting with the same key.
 */
package br.com.renvivia.ggatlib.ggsettings;

public class Setting {

    // Protected constants
    protected static final String KEY_PATTERN = "[a-zA-Z0-9][a-zA-Z0-9\\.\\-\\_]*[a-zA-Z0-9]";

    // Protected fields
    protected static long keyLessCount = 0L;
    protected String _key = null;
    protected String _value = null;
    protected String _inlineComment = null;
    protected SettingType _type = null;

    public enum SettingType {
        PROPERTY,
        COMMENT,
        BLANK_LINE
    }

    public Setting(String key, String value) {
        this(key, value, null);
    }

    public Setting(String key, String value, String comment) {
        // A null key skips the pattern check. A key such as "a" fails, because the pattern needs
        // at least two characters.
        if (key != null && !key.matches(KEY_PATTERN)) {
            throw new SettingsException(String.format("%s => \"Key\" must match the pattern: %s", key, KEY_PATTERN));
        }

        this._type = checkType(key, value, comment);
        // Keyless comment and blank entries get a unique generated key
        this._key = key != null ? key.trim() : _type == SettingType.COMMENT ? "Comment##" + keyLessCount++ : "Blank##" + keyLessCount++;
        this._value = value != null ? value.trim() : "";
        this._inlineComment = comment != null && !comment.equals("") ? comment.trim() : "";
    }

    private SettingType checkType(String key, String value, String comment) {
        // (null, null, "note") gives COMMENT, all three null gives BLANK_LINE, and any non-null
        // key or value gives PROPERTY.
        return key == null && value == null && comment == null
                ? SettingType.BLANK_LINE
                : key == null && value == null && comment != null
                        ? SettingType.COMMENT
                        : SettingType.PROPERTY;
    }

    public boolean isNullOrEmpty() {
        if (_value != null && !_value.isEmpty()) {
            return false;
        }

        return true;
    }

    public String getKey() {
        return _key;
    }

    public String getValue() {
        return _value;
    }

    public void setValue(String value) {
        this._value = value != null && !value.equals("") ? value.trim() : "";
    }

    public String getComment() {
        return _inlineComment;
    }

    public void setComment(String comment) {
        this._inlineComment = comment != null && !comment.equals("") ? comment.trim() : "";
    }

    public SettingType getType() {
        return _type;
    }

    @Override
    public boolean equals(Object obj) {
        boolean retVal = false;

        if (obj instanceof Setting) {
            retVal = ((Setting) obj).getKey().equals(this.getKey());
        }

        return retVal;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();

        switch (_type) {
            case COMMENT:
                builder.append("# " + _inlineComment.toString() + System.lineSeparator());
                break;
            case BLANK_LINE:
                builder.append(System.lineSeparator());
                break;
            default:
                // Key "port", value "123" and comment "x" print as "port = 123 ;; x"; an empty
                // comment drops the " ;; " part.
                builder.append(_key + " = " + _value.toString() + (("".equals(_inlineComment))
                        ? _inlineComment
                        : " ;; " + _inlineComment) + System.lineSeparator());
                break;
        }

        return builder.toString();
    }

}
