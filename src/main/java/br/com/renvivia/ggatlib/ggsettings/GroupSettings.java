/*
 * Reads and writes an INI-style text file, holding the lines before any "[name]" header in a root
 * group and each named section in an ordered list of groups. load() reads the file, then
 * parseLines() sends every line (blank lines, comments, headers, settings) to the active group,
 * and a header switches which group that is. Every getter and setter works on the single active
 * group chosen with beginGroup() and reset to the root by endGroup(), so callers must select a
 * group before reading its keys. toString() rebuilds the text with the root first and then the
 * groups in list order, and save() writes that text back over the file.
 */
package br.com.renvivia.ggatlib.ggsettings;

import br.com.renvivia.ggatlib.ggutils.EncryptionUtils;
import br.com.renvivia.ggatlib.ggutils.JsonUtils;
import br.com.renvivia.ggatlib.ggutils.StringUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GroupSettings implements Iterable<Group> {

    // Protected constants
    protected static final String GROUP_SYNTAX = " *\\[ *[a-zA-Z0-9][a-zA-Z0-9\\.\\s\\-\\_\\/]*[a-zA-Z0-9] *\\]";
    /**
     * A key needs at least two characters, so "x=1" fails this pattern and the line is dropped;
     * anything after "=" is accepted as the value.
     */
    protected static final String SETTING_SYNTAX = " *[a-zA-Z0-9][a-zA-Z0-9\\.\\-\\_]*[a-zA-Z0-9] *= *(.*)";
    /**
     * Because String.matches tests the whole string, a separator passed to getStringArray must be
     * exactly one of these characters.
     */
    protected static final String LIST_SEPARATORS = "[,|!@$%*&?/:]";

    // Protected instance variables
    protected final Group _rootGroup = new Group("Root", true);
    protected final LinkedList<Group> _groups = new LinkedList<>();
    /**
     * All getters, setters and parsed lines go to this group; it is never null and falls back to
     * _rootGroup.
     */
    protected Group _activeGroup = null;
    protected String _charsetName = null;
    protected File _file = null;

    /**
     *
     * @param filePath Path of settings file to open
     * @param charsetName The character set to be used on file load/save
     */
    public GroupSettings(String filePath, String charsetName) {
        _file = new File(filePath);
        _activeGroup = _rootGroup;
        _charsetName = charsetName;

        // Any failure to create or read the file is only printed, leaving an instance with no
        // groups.
        try {
            open();
            load();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Creates a new instance of GroupSettings Class
     *
     * @param filePath
     * @param charsetName
     * @param createNew not used; an existing settings file is always deleted
     * and created again
     */
    public GroupSettings(String filePath, String charsetName, boolean createNew) {
        _file = new File(filePath);
        _activeGroup = _rootGroup;
        _charsetName = charsetName;

        try {
            // An existing file is deleted and recreated empty, and nothing is loaded; a missing
            // file is not created here but by open() on the first save().
            if (_file.exists() && (!_file.delete() || !_file.createNewFile()))
                throw new IOException("Failed to create file: " + _file.getAbsolutePath());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Ensures the settings file exists, creating it if needed
     */
    protected void open() throws IOException {
        if (!_file.exists() && !_file.createNewFile())
            throw new IOException("Failed to open/create file: " + _file.getAbsolutePath());
    }

    /**
     * Parses a string containing the entire INI file as a text block and appends to the
     * internal list collection the correspondent Group instances for each Group of settings
     * found in the text.
     * If some error is found in the syntax of the parsed text the corresponding line will be ignored
     * 
     * @param readLines String text containing the block of text with the contents of the INI file
     */
    protected void parseLines(String readLines) {
        // load() joins lines with the same platform separator, so this split restores them;
        // String.split drops trailing empty strings, so trailing blank lines are lost, while an
        // empty file still yields one empty line and one blank entry.
        String[] lines = readLines.split(System.lineSeparator());

        // If file is not empty
        if (lines.length > 0) {
            for (String next : lines) {
                String line = next.trim();

                if ("".equals(line)) { // Its a blank line
                    // Blank lines and comments are stored as settings with a null key so
                    // toString() can reproduce the file layout.
                    _activeGroup.addSetting(new Setting(null, null, null));
                } else if (line.startsWith("#")) { // Its a comment
                    String comment = line.substring(line.indexOf('#') + 1); // Ignore the hash token
                    _activeGroup.addSetting(new Setting(null, null, comment));
                } else if (line.startsWith(";")) { // Its a semicolon comment
                    String comment = line.substring(line.indexOf(';') + 1); // Ignore the semicolon token
                    _activeGroup.addSetting(new Setting(null, null, comment));
                } else if (line.matches(GROUP_SYNTAX)) { // Its a valid group name
                    // The name is taken between the first "[" and the first "]", without trimming,
                    // so "[ db ]" gives the name " db ".
                    String name = line.substring(line.indexOf('[') + 1, line.indexOf("]"));

                    if (name != null) {
                        // If the active GROUP does not contain the name then add to the internal GROUPS LIST an empty GROUP instance
                        if (!contains(name))
                            addGroup(name);

                        // Starts the GROUP
                        beginGroup(name);
                    }
                } else if (line.matches(SETTING_SYNTAX)) { // Its a valid setting line
                    // A ";;" marks an inline comment; since a key is at least two characters it
                    // can never sit at index 0. Example: "port = 8080 ;; main" gives key "port",
                    // value " 8080 " and comment " main"; without ";;" the comment is "".
                    int cmtIdx = line.indexOf(";;"); // a inline comment may be present
                    int valIdx = line.indexOf('=');
                    String key = line.substring(0, valIdx).trim(); // Takes the LHS of the equals sign as the setting name
                    String value = line.substring(valIdx + 1, cmtIdx > 0 ? cmtIdx : line.length());
                    String comment = line.substring(cmtIdx > 0 ? cmtIdx + 2 : line.length()); // Takes the RHS of the inline comment token as the setting comment

                    _activeGroup.addSetting(new Setting(key, StringUtils.replaceControlChars(value), comment));
                } else {
                    // Rejected lines are not stored, so save() drops them from the file.
                    System.err.println("Ignoring non syntax compliant line: " + line);
                }
            }
        }

        // Ends the GROUP
        endGroup();

    }

    public Group addGroup(String name) {
        return addGroup(new Group(name));
    }

    /**
     * Duplicates are found with contains(Group), that is through Group.equals; LinkedList.add
     * always returns true, so the group itself is returned.
     */
    public Group addGroup(Group group) {
        if (contains(group)) {
            throw new SettingsException(String.format("Duplicate Group name \"%s\"", group.getName()));
        } else {
            return _groups.add(group) ? group : null;
        }
    }

    /**
     * If the group being replaced is active, the root becomes active first; the return value is
     * the replaced old group, or the added group when no group had that name.
     */
    public Group setGroup(Group group) {
        Group updGroup = getGroup(group.getName());

        if (updGroup != null) {
            if (_activeGroup.equals(updGroup)) {
                endGroup();
            }
            updGroup = _groups.set(_groups.indexOf(group), group);
        } else {
            updGroup = addGroup(group);
        }

        return updGroup;
    }

    /**
     * Linear, case-sensitive search returning the first group whose name equals groupName, or null
     * when none does.
     */
    public Group getGroup(String groupName) {
        Iterator iterator = _groups.iterator();
        Group next;

        do {
            if (!iterator.hasNext()) {
                return null;
            }

            next = (Group) iterator.next();
        } while (!next.getName().equals(groupName));

        return next;
    }

    public boolean removeGroup(String name) {
        boolean retVal = false;

        Group group = getGroup(name);

        // If the removed group was active, the root is made active again so later calls do not act
        // on a detached group.
        if (group != null) {
            retVal = _groups.remove(group);

            if (retVal) {
                if (_activeGroup.equals(group)) {
                    endGroup();
                }
            }
        }

        return retVal;
    }

    public boolean removeGroup(Group group) {
        boolean retVal = false;

        if (contains(group)) {
            retVal = _groups.remove(group);

            if (retVal) {
                if (_activeGroup.equals(group)) {
                    endGroup();
                }
            }
        }

        return retVal;
    }

    /**
     * Unlike addGroup, this appends without any duplicate-name check.
     */
    public boolean addAll(Collection<Group> groups) {
        return _groups.addAll(groups);
    }

    /**
     * Loads an INI settings file into the <code>LinkedList</code> collection
     * of <code>Group</code> instances
     *
     * @return The number of lines read from the file
     * @throws IOException
     */
    @SuppressWarnings("empty-statement")
    public int load() throws IOException {
        // clear() runs first so a reload replaces the content instead of appending to it, and
        // open() creates a missing file so the read cannot fail on absence.
        clear();
        open();
        BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(_file), _charsetName));

        int count = 0;

        try {
            StringBuilder sb = new StringBuilder();
            String line = reader.readLine();
            while (line != null) {
                sb.append(line);
                sb.append(System.lineSeparator());
                line = reader.readLine();
                // The count is the number of physical lines read and is the method's return value.
                count++;
            }

            parseLines(sb.toString());

        } finally {
            reader.close();
        }

        return count;
    }

    /**
     * Writes the text format of the settings file to disk
     *
     * @return true if the write operation was succesful
     * @throws IOException
     */
    public boolean save() throws IOException {
        open();
        // FileOutputStream truncates the file, so the whole content is rewritten from toString()
        // in the configured charset.
        BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(_file), _charsetName));
        boolean retVal = false;

        try {
            bw.write(toString());
            retVal = true;
        } finally {
            bw.close();
        }

        return retVal;
    }

    public void clear() {
        _groups.clear();
        _rootGroup.clear();
        // The active group is reset because the previous one has just been removed from the list.
        _activeGroup = _rootGroup;
    }

    public int size() {
        return _groups.size();
    }

    /**
     * A missing group is created and appended; it stays active until endGroup() or until it is
     * removed or replaced.
     */
    public Group beginGroup(String groupName) {
        if (!contains(groupName)) {
            _activeGroup = addGroup(groupName);
        } else {
            _activeGroup = getGroup(groupName);
        }

        return _activeGroup;
    }

    public void endGroup() {
        _activeGroup = _rootGroup;
    }

    public boolean contains(String name) {
        boolean retVal = false;
        Group group = getGroup(name);

        // getGroup found the group by scanning _groups, so this is true whenever a group with that
        // name exists.
        if (group != null) {
            retVal = _groups.contains(group);
        }

        return retVal;
    }

    public boolean contains(Group group) {
        return _groups.contains(group);
    }

    public int groupCount() {
        return _groups.size();
    }

    public String getFilePath() {
        return _file.getAbsolutePath();
    }

    public Group getActiveGroup() {
        return _activeGroup;
    }

    /**
     * This returns the internal list itself, so changes made through it affect this instance
     * directly.
     */
    public Collection<Group> groups() {
        return _groups;
    }

    public String getString(String key) {
        Setting setting = _activeGroup.getSetting(key.trim());
        String value = setting != null ? setting.getValue() : null;
        // A missing key and an empty value both give null.
        return value != null && !value.isEmpty() ? value : null;
    }

    public Boolean getBoolean(String key) {
        Setting setting = _activeGroup.getSetting(key.trim());
        // A missing key is mapped to "" so it gives null; Boolean.parseBoolean returns true only
        // for "true" in any letter case, and any other text gives false.
        String value = (setting != null) ? setting.getValue() : "";
        return value != null && !value.isEmpty() ? Boolean.parseBoolean(value) : null;
    }

    public Integer getInteger(String key) {
        Setting setting = _activeGroup.getSetting(key.trim());
        String value = (setting != null) ? setting.getValue() : "";
        // Text that is not an integer throws NumberFormatException instead of returning null.
        return value != null && !value.isEmpty() ? Integer.parseInt(value) : null;
    }

    public Long getLong(String key) {
        Setting setting = _activeGroup.getSetting(key.trim());
        String value = (setting != null) ? setting.getValue() : "";
        return value != null && !value.isEmpty() ? Long.parseLong(value) : null;
    }

    public Double getDouble(String key) {
        Setting setting = _activeGroup.getSetting(key.trim());
        String value = (setting != null) ? setting.getValue() : "";
        return value != null && !value.isEmpty() ? Double.parseDouble(value) : null;
    }

    @SuppressWarnings("unchecked")
    public <T extends Object> T getObject(String key, Class<T> clazz) throws IOException, ClassNotFoundException {
        Setting setting = _activeGroup.getSetting(key.trim());
        String value = (setting != null) ? setting.getValue() : "";
        T obj = null;

        if (setting != null && !value.isEmpty()) {
            // The value is Base64 text written by setObject(); the cast is unchecked, so a type
            // mismatch appears as a ClassCastException where the caller uses the result.
            obj = (T) EncryptionUtils.decodeBase64Object(value);
        }

        return obj;
    }

    /**
     * Replace Variant ${N} string pattern with each correspondent variadic parameter
     *
     * @param key
     * @param parameters Values to be replaced in place of correspondent string
     * variant
     * @return The replaced String pattern
     */
    public String getVariant(String key, Object... parameters) {
        // Placeholders are numbered from 1 in parameter order. Example: value "Hello ${1}, you
        // have ${2} items" with ("user", 3) becomes "Hello user, you have 3 items";
        // Matcher.quoteReplacement keeps any "$" or "\" in a parameter literal.
        int count = 1;
        Setting setting = _activeGroup.getSetting(key.trim());
        String value = (setting != null) ? setting.getValue() : null;

        if (value != null && !value.isEmpty()) {
            for (Object parameter : parameters) {
                value = value.replaceAll("\\$\\{" + count + "\\}", Matcher.quoteReplacement(parameter.toString()));
                count++;
            }
        }

        return value;
    }

    public String[] getStringArray(String key, String separator) {
        String[] array = null;

        // Example: "," is accepted, while ";" or ",," throw SettingsException before the key is
        // looked up.
        if (!separator.matches(LIST_SEPARATORS)) {
            throw new SettingsException(String.format("List separators must be one of: %s", LIST_SEPARATORS));
        }

        Setting setting = _activeGroup.getSetting(key.trim());
        String value = (setting != null) ? setting.getValue() : null;

        if (value != null && !value.isEmpty()) {
            // Pattern.quote is needed because "|", "$", "*" and "?" are regex metacharacters;
            // trailing empty items are dropped, so "a,b," gives ["a","b"].
            array = value.split(Pattern.quote(separator));
            for (int idx = 0; idx < array.length; idx++) {
                array[idx] = array[idx].trim();
            }
        }

        return array;
    }

    public Boolean[] getBooleanArray(String key, String separator) {
        // A missing key or empty value gives null here as well.
        String[] sArray = getStringArray(key.trim(), separator);
        if (sArray == null) return null;
        Boolean[] bArray = new Boolean[sArray.length];

        for (int idx = 0; idx < sArray.length; idx++) {
            bArray[idx] = Boolean.parseBoolean(sArray[idx]);
        }

        return bArray;
    }

    public Integer[] getIntegerArray(String key, String separator) {
        String[] sArray = getStringArray(key.trim(), separator);
        if (sArray == null) return null;
        Integer[] iArray = new Integer[sArray.length];

        for (int idx = 0; idx < sArray.length; idx++) {
            // An empty item such as the middle one in "1,,2" is "" after trimming and throws
            // NumberFormatException.
            iArray[idx] = Integer.parseInt(sArray[idx]);
        }

        return iArray;
    }

    public Long[] getLongArray(String key, String separator) {
        String[] sArray = getStringArray(key.trim(), separator);
        if (sArray == null) return null;
        Long[] lArray = new Long[sArray.length];

        for (int idx = 0; idx < sArray.length; idx++) {
            lArray[idx] = Long.parseLong(sArray[idx]);
        }

        return lArray;
    }

    public Double[] getDoubleArray(String key, String separator) {
        String[] sArray = getStringArray(key.trim(), separator);
        if (sArray == null) return null;
        Double[] dArray = new Double[sArray.length];

        for (int idx = 0; idx < sArray.length; idx++) {
            dArray[idx] = Double.parseDouble(sArray[idx]);
        }

        return dArray;
    }

    public <T extends Object> T getJsonObject(String key, Class<T> clazz) {
        T obj = null;
        
        String json = getString(key.trim());
        
        // getString returns null for a missing or empty value, so JSON parsing is skipped in that
        // case.
        if (json != null) {
            obj = JsonUtils.fromJson(json, clazz);
        }
        
        return obj;
    }

    public void setInlineComment(String key, String inlineComment) {
        // Like the other setters, this does nothing when the key is not in the active group; none
        // of the setters creates a key.
        Setting setting = _activeGroup.getSetting(key.trim());

        if (setting != null) {
            setting.setComment(inlineComment);
        }
    }

    public void addComment(String comment) {
        // A comment line is a setting with a null key and value, the same form parseLines builds
        // for "#" and ";" lines.
        _activeGroup.addSetting(new Setting(null, null, comment));
    }

    public void addBlankLine() {
        _activeGroup.addSetting(new Setting(null, null, null));
    }

    public void setValue(String key, String value) {
        Setting setting = _activeGroup.getSetting(key.trim());

        if (setting != null) {
            setting.setValue(value);
        }
    }

    @SuppressWarnings("unchecked")
    public void setObject(String key, Object value) throws IOException {
        Setting setting = _activeGroup.getSetting(key.trim());

        if (setting != null) {
            // The encoded bytes become text using the file charset, matching how load() will read
            // them back for getObject().
            setting.setValue(new String(EncryptionUtils.encodeBase64Object(value), _charsetName));
        }
    }

    public void setJsonObject(String key, Object value) {
        Setting setting = _activeGroup.getSetting(key.trim());

        if (setting != null) {
            setting.setValue(JsonUtils.toJson(value, false));
        }
    }

    /**
     * @return The string representation of the entire GroupSettings instance
     */
    @Override
    public String toString() {
        // The root group is written first so lines from before the first header stay at the top,
        // followed by the groups in list order.
        StringBuilder builder = new StringBuilder();

        builder.append(_rootGroup.toString());

        for (Group next : groups()) {
            builder.append(next.toString());
        }

        return builder.toString();
    }

    @Override
    public Iterator<Group> iterator() {
        // Only the named groups are iterated; the root group is not included.
        return _groups.iterator();
    }
}
