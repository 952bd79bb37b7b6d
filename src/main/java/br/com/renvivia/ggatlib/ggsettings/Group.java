package br.com.renvivia.ggatlib.ggsettings;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * A named, ordered list of settings. The root group prints without a section header.
 */
public class Group implements Iterable<Setting> {
 /**
  * Names need at least two characters and must start and end with a letter or digit. Inside they
  * may hold dots, whitespace, hyphens, underscores and slashes: "db.main" passes, "a" and "-x"
  * fail.
  */
 protected static final String GROUP_PATTERN = "[a-zA-Z0-9][a-zA-Z0-9\\.\\s\\-\\_\\/]*[a-zA-Z0-9]";

 /**
  * Insertion order is kept, and toString writes settings in this order.
  */
 protected final LinkedList<Setting> _settings = new LinkedList<>();

 protected String  _name      = null;
 protected boolean _isRoot    = false;

 public Group(java.lang.String theName) throws SettingsException {
  this(theName, false);
 }

 public Group(java.lang.String theName, boolean isRootGroup) throws SettingsException {
  if (theName.matches(GROUP_PATTERN)) {
   // The pattern forbids whitespace at either end, so trim never changes an accepted name.
   _name = theName.trim();
   _isRoot = isRootGroup;
  } else {
   throw new SettingsException(String.format("\"Group Name\" must match the pattern: %s",
                                             GROUP_PATTERN));
  }
 }

 public boolean contains(Setting theSetting) {
  return _settings.contains(theSetting);
 }

 /**
  * Adds a named setting to this Group.
  * @param theKey
  * @param theValue
  * @param theComment
  * @return the added setting.
  */
 public Setting addSetting(java.lang.String theKey, java.lang.String theValue, java.lang.String theComment) {
  return addSetting(new Setting(theKey, theValue, theComment));
 }

 /**
  * Adds an already built setting to this Group.
  * @param theSetting
  * @return the added setting.
  */
 public Setting addSetting(Setting theSetting) {
  Setting retVal = null;
  // Duplicates are judged by Setting.equals, and a duplicate throws instead of returning null.
  if (!contains(theSetting)) {
   // LinkedList.add always returns true, so this returns the setting itself.
   retVal = _settings.add(theSetting) ? theSetting : null;
  } else {
   throw new SettingsException(String.format("A Setting with Key \"%s\" already exists in the group \"%s\"",
                                             theSetting.getKey(), getName()));
  }
  return retVal;
 }

 /**
  * Sets the value for the given key, if exists, or adds a new one.
  * @param theKey
  * @param theValue
  * @param theComment
  * @return the setting targeted.
  */
 public Setting setSetting(java.lang.String theKey, java.lang.String theValue, java.lang.String theComment) {
  Setting retVal = getSetting(theKey);
  if (retVal != null) {
   retVal.setValue(theValue);
   // The comment is overwritten as well, even with null.
   retVal.setComment(theComment);
  } else {
   retVal = addSetting(theKey, theValue, theComment);
  }

  return retVal;
 }

 /**
  * Sets the value for the given key, if exists, or adds a new one.
  * @param theSetting
  * @return the setting targeted.
  */
 public Setting setSetting(Setting theSetting) {
  return setSetting(theSetting.getKey(), theSetting.getValue(), theSetting.getComment());
 }

 /**
  * Gets a given setting.
  * @param theKey
  * @return the requested Setting or <i>null</i> if not found.
  */
 public Setting getSetting(java.lang.String theKey) {
  for (Setting s : _settings) {
   // A linear scan that returns the first match; a null key finds nothing.
   if (s.getKey().equals(theKey)) {
    return s;
   }
  }

  return null;
 }

 /**
  * Removes a setting in this Group.
  * @param theKey
  * @return true if performed the wanted operation.
  */
 public boolean removeSetting(java.lang.String theKey) {
  boolean retVal = false;
  Setting aux = getSetting(theKey);
  if (aux != null) {
   retVal = _settings.remove(aux);
  }
  return retVal;
 }

 /**
  * Removes a setting in this Group.
  * @param theSetting
  * @return true if performed the wanted operation.
  */
 public boolean removeSetting(Setting theSetting) {
  boolean retVal = false;
  if (contains(theSetting)) {
   retVal = _settings.remove(theSetting);
  }
  return retVal;
 }

 /**
  * Auxiliary method.
  * Import the settings from the given collection into the Group.
  * @param theCollection
  * @return true if operation was performed.
  */
 public boolean addAll(Collection<Setting> theCollection) {
  // Skips the duplicate check that addSetting applies.
  return _settings.addAll(theCollection);
 }

 /**
  * Clears the Group.
  */
 public void clear() {
  _settings.clear();
 }

 /**
  * Gets the amount of settings stored.
  * @return
  */
 public int size() {
  return this._settings.size();
 }

 /**
  * Checks if this group contains a given key.
  * @param theKey
  * @return true if the key could be found.
  */
 public boolean contains(java.lang.String theKey) {
  return getSetting(theKey) != null;
 }

 /**
  * Gets the Group's name.
  * @return the group's name.
  */
 public java.lang.String getName() {
  return _name;
 }

 /**
  * Gets the settings contained in this group.
  * @return a not null collection.
  */
 public Collection<Setting> settings() {
  // The live internal list is returned, so changes through it alter the group.
  return _settings;
 }

 @Override
 public boolean equals(Object obj) {
  boolean retVal = false;//^By default, return is false because both object are not instances of Group.
  if (obj instanceof Group) {
   // Equality is by exact, case-sensitive name only; the settings are ignored.
   retVal = ((Group) obj).getName().equals(getName());
  }
  return retVal;
 }

 @Override
 public int hashCode() {
  return getName().hashCode();
 }

 @Override
 public java.lang.String toString() {
  StringBuilder str = new StringBuilder();
  if (!_isRoot) {
   str.append(String.format("[%s]%s", _name, System.lineSeparator()));
  }
  for (Setting s : settings()) {
   str.append(s.toString());
  }
  return str.toString();
 }

 @Override
 public Iterator<Setting> iterator() {
  // Removing through this iterator removes the setting from the group.
  return _settings.iterator();
 }
}
