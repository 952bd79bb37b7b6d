package br.com.renvivia.ggatlib.ggsettings;

import br.com.renvivia.ggatlib.ggutils.StringUtils;

import java.io.IOException;
import java.lang.reflect.Array;

/**
 * Subclass of GroupSettings that contains special utilities that ease the way to fetch/set values.<br>
 * <i>Note: Will perform <b>AutoSave</b> on any change if its enabled.</i>
 */
public class ExtendedSettings extends GroupSettings {
 /**
  * Every constructor sets both flags. The three shorter constructors turn add-on-fail on and
  * auto-save off.
  */
 protected boolean _addOnFailSet = false;
 protected boolean _autoSave     = false;

 public ExtendedSettings(String theSettingsFile) {
  super(theSettingsFile, "utf-8");
  _addOnFailSet = true;
  _autoSave     = false;
 }

 public ExtendedSettings(String theSettingsFile, String theEncoding) {
  super(theSettingsFile, theEncoding);
  _addOnFailSet = true;
  _autoSave     = false;
 }

 public ExtendedSettings(String theSettingsFile, String theEncoding, boolean overrideFiles) {
  super(theSettingsFile, theEncoding, overrideFiles);
  _addOnFailSet = true;
  _autoSave     = false;
 }

 public ExtendedSettings(String theSettingsFile, String theEncoding, boolean makeSettingOnFailSet, boolean scheduleAutoSave) throws IOException {
  super(theSettingsFile, theEncoding);
  _addOnFailSet = makeSettingOnFailSet;
  _autoSave = scheduleAutoSave;
 }

 public ExtendedSettings(String theSettingsFile, String theEncoding, boolean overrideFiles, boolean makeSettingOnFailSet, boolean scheduleAutoSave) throws IOException {
  super(theSettingsFile, theEncoding, overrideFiles);
  _addOnFailSet = makeSettingOnFailSet;
  _autoSave = scheduleAutoSave;
 }

 public final boolean isAddOnFail() {
  return _addOnFailSet;
 }

 public final void setAddOnFail(boolean newAddOnFail) {
  _addOnFailSet = newAddOnFail;
 }

 public final boolean isAutoSave() {
  return _autoSave;
 }

 public final void setAutoSave(boolean newAutoSave) {
  _autoSave = newAutoSave;
 }

 /**
  * Fetches the value for the given key, if exists. Otherwise, returns the default value.
  */
 public String get(java.lang.String theKey, String theDefaultValue) {
  String retVal = null;
  try {
   // A NullPointerException falls back to the default silently; any other exception is printed
   // first. A stored null also yields the default, so it cannot be told apart from a missing key.
   retVal = getString(theKey);
  } catch (NullPointerException ignore) {//^Falls back to the default value
  } catch (Exception ex) {
   ex.printStackTrace();
   System.err.println(new StringBuilder("An exception ocurred. Returning default value: ").append(theDefaultValue).toString());
  } finally {
   if (retVal == null) {
    retVal = theDefaultValue;
   }
  }
  return retVal;
 }

 /**
  * Fetches the value for the given key, if exists. Otherwise, returns the default value.
  */
 public Boolean get(java.lang.String theKey, Boolean theDefaultValue) {
  Boolean retVal = null;
  try {
   retVal = getBoolean(theKey);
  } catch (NullPointerException ignore) {//^Falls back to the default value
  } catch (Exception ex) {
   ex.printStackTrace();
   System.err.println(new StringBuilder("An exception ocurred. Returning default value: ").append(theDefaultValue).toString());
  } finally {
   if (retVal == null) {
    retVal = theDefaultValue;
   }
  }
  return retVal;
 }

 /**
  * Fetches the value for the given key, if exists. Otherwise, returns the default value.
  */
 public Integer get(java.lang.String theKey, Integer theDefaultValue) {
  Integer retVal = null;
  try {
   retVal = getInteger(theKey);
  } catch (NullPointerException ignore) {//^Falls back to the default value
  } catch (Exception ex) {
   ex.printStackTrace();
   System.err.println(new StringBuilder("An exception ocurred. Returning default value: ").append(theDefaultValue).toString());
  } finally {
   if (retVal == null) {
    retVal = theDefaultValue;
   }
  }
  return retVal;
 }

 /**
  * Fetches the value for the given key, if exists. Otherwise, returns the default value.
  */
 public Long get(java.lang.String theKey, Long theDefaultValue) {
  Long retVal = null;
  try {
   retVal = getLong(theKey);
  } catch (NullPointerException ignore) {//^Falls back to the default value
  } catch (Exception ex) {
   ex.printStackTrace();
   System.err.println(new StringBuilder("An exception ocurred. Returning default value: ").append(theDefaultValue).toString());
  } finally {
   if (retVal == null) {
    retVal = theDefaultValue;
   }
  }
  return retVal;
 }

 /**
  * Fetches the value for the given key, if exists. Otherwise, returns the default value.
  */
 public Double get(java.lang.String theKey, Double theDefaultValue) {
  Double retVal = null;
  try {
   retVal = getDouble(theKey);
  } catch (NullPointerException ignore) {//^Falls back to the default value
  } catch (Exception ex) {
   ex.printStackTrace();
   System.err.println(new StringBuilder("An exception ocurred. Returning default value: ").append(theDefaultValue).toString());
  } finally {
   if (retVal == null) {
    retVal = theDefaultValue;
   }
  }
  return retVal;
 }

 /**
  * Retrieves the boxed type value of the given key, if exists. Otherwise, returns the default value.
  */
 public <T> T get(java.lang.String theKey, T theDefaultValue) {
  T retVal = null;
  try {
   // The target class is the default's runtime class, so a Short default asks getObject for
   // Short.class. A null default throws a NullPointerException here, which is swallowed, so the
   // call returns null. Calls with String, Boolean, Integer, Long or Double defaults bind to the
   // overloads above, not to this one.
   retVal = getObject(theKey, (Class<T>) theDefaultValue.getClass());
  } catch (NullPointerException ignore) {//^Falls back to the default value
  } catch (Exception ex) {
   ex.printStackTrace();
   System.err.println(new StringBuilder("An exception ocurred. Returning default value: ").append(theDefaultValue).toString());
  } finally {
   if (retVal == null) {
    retVal = theDefaultValue;
   }
  }
  return retVal;
 }

 /**
  * Retrieves the typed array value of the given key, if exists. Otherwise, returns the default value.
  * <i>The given array must have the actual type and at least 1 element to properly work.</i>
  */
 public <T> T[] get(java.lang.String theKey, java.lang.String theListSeparator, T[] theDefaultValue) {
  T[] retVal = null;
  // The element type comes from the first default element. The default array must be non-empty and
  // its first element non-null, because a failure here is outside the try and escapes to the
  // caller.
  Class type = theDefaultValue[0].getClass();
  String elemType = type.getSimpleName();
  String[] strValues = getStringArray(theKey.trim(), theListSeparator);
  // A single empty string counts as no value and returns the default.
  if (strValues != null && (strValues.length > 1 || ! strValues[0].isEmpty())) {
   try {
    if ("String".equals(elemType)) {
     // String elements are returned as they are, without conversion.
     retVal = (T[]) strValues;
    } else {
     retVal = (T[]) Array.newInstance(type, strValues.length);
     for (int idx = 0; idx < strValues.length; idx++) {
      // Types are matched by simple class name. parseBoolean gives false for any text but "true"
      // in any case, so it never throws.
      if ("Boolean".equals(elemType)) {
       retVal[idx] = (T) (new Boolean(Boolean.parseBoolean(strValues[idx])));
      } else if ("Integer".equals(elemType)) {
       retVal[idx] = (T) (new Integer(Integer.parseInt(strValues[idx])));
      } else if ("Long".equals(elemType)) {
       retVal[idx] = (T) (new Long(Long.parseLong(strValues[idx])));
      } else if ("Double".equals(elemType)) {
       retVal[idx] = (T) (new Double(Double.parseDouble(strValues[idx])));
      } else {
       // Any other element type stops the conversion and returns the whole default array.
       retVal = theDefaultValue;
       break;
      }
     }
    }
   } catch (NullPointerException ignore) {//^Falls back to the default value
   } catch (Exception ex) {
    // A parse failure on any element, such as "x" for Integer, returns the whole default, never a
    // partly filled array.
    ex.printStackTrace();
    System.err.println(new StringBuilder("An exception ocurred. Returning default value: ").append(theDefaultValue).toString());
   } finally {
    if (retVal == null) {
     retVal = theDefaultValue;
    }
   }
  } else {
   retVal = theDefaultValue;
  }
  return retVal;
 }

 /**
  * Retrieves a JSON object representation for the given key, if exists, as the given type.<br>
  * Otherwise, returns the default value.
  */
 public <T> T getJson(java.lang.String theKey, T theDefaultValue) {
  T retVal = null;
  try {
   // The fallback rules are the same as in get. A null default causes a NullPointerException that
   // is swallowed, so null is returned.
   retVal = (T) getJsonObject(theKey, theDefaultValue.getClass());
  } catch (NullPointerException ignore) {//^Falls back to the default value
  } catch (Exception ex) {
   ex.printStackTrace();
   System.err.println(new StringBuilder("An exception ocurred. Returning default value: ").append(theDefaultValue).toString());
  } finally {
   if (retVal == null) {
    retVal = theDefaultValue;
   }
  }
  return retVal;
 }

 /**
  * Sets the value for the given key, if exists. Otherwise, (if add on fail is defined)
  * adds the new key value pair to the Settings.
  * @param theKey
  * @param theValue
  * @return true if actually operated..
  */
 public boolean set(java.lang.String theKey, java.lang.String theValue) {
  return setGeneric(theKey, theValue);
 }

 /**
  * Sets the value for the given key, if exists. Otherwise, (if add on fail is defined)
  * adds the new key value pair to the Settings.
  * @param theKey
  * @param theValue
  * @return true if actually operated..
  */
 public boolean set(java.lang.String theKey, java.lang.Boolean theValue) {
  // String.valueOf turns a null value into the text "null", and that text is stored.
  return setGeneric(theKey, String.valueOf(theValue));
 }

 /**
  * Sets the value for the given key, if exists. Otherwise, (if add on fail is defined)
  * adds the new key value pair to the Settings.
  * @param theKey
  * @param theValue
  * @return true if actually operated..
  */
 public boolean set(java.lang.String theKey, java.lang.Integer theValue) {
  return setGeneric(theKey, String.valueOf(theValue));
 }

 /**
  * Sets the value for the given key, if exists. Otherwise, (if add on fail is defined)
  * adds the new key value pair to the Settings.
  * @param theKey
  * @param theValue
  * @return true if actually operated..
  */
 public boolean set(java.lang.String theKey, java.lang.Long theValue) {
  return setGeneric(theKey, String.valueOf(theValue));
 }

 /**
  * Sets the value for the given key, if exists. Otherwise, (if add on fail is defined)
  * adds the new key value pair to the Settings.
  * @param theKey
  * @param theValue
  * @return true if actually operated..
  */
 public boolean set(java.lang.String theKey, java.lang.Double theValue) {
  return setGeneric(theKey, String.valueOf(theValue));
 }

 /**
  * <i>Auxiliary method</i>. Performs the set operation and auto save.
  * @param theKey
  * @param theValue
  * @return true if done as wanted.
  */
 protected boolean setGeneric(java.lang.String theKey, java.lang.String theValue) {
  // Returns false only when the key is missing and add-on-fail is off. Only the active group is
  // searched or extended.
  boolean retVal = false;
  Setting aux = _activeGroup.getSetting(theKey);
  if (aux != null) {
   aux.setValue(theValue);
   retVal = true;
  } else if (_addOnFailSet) {
   aux = new Setting(theKey, theValue);
   _activeGroup.addSetting(aux);
   retVal = true;
  }
  // Auto-save runs even when nothing changed and the result is false.
  autoSave();
  return retVal;
 }

 /**
  * Sets the value for the given key, if exists. Otherwise, (if add on fail is defined)
  * adds the new key value pair to the Settings.
  * @param theKey
  * @param theValue the object to be serialized. Mainly consists in a wrapper class.
  * @return true if operated..
  * @throws IOException
  */
 public boolean set(java.lang.String theKey, java.lang.Object theValue) throws IOException {
  boolean retVal = false;
  Setting aux = _activeGroup.getSetting(theKey);
  if (aux != null) {
   setObject(theKey, theValue);
   retVal = true;
  } else if (_addOnFailSet) {
   // An empty placeholder is added first, then setObject writes the value under the key that now
   // exists.
   aux = new Setting(theKey, "");
   _activeGroup.addSetting(aux);
   setObject(theKey, theValue);
   retVal = true;
  }
  autoSave();
  return retVal;
 }

 /**
  * Sets the value for the given key, if exists. Otherwise, (if add on fail is defined)
  * adds the new key value pair to the Settings.
  * @param theKey
  * @param theListSeparator
  * @param theValue the array to be serialized. Mainly consists in a wrapper class.
  * @return true if operated..
  */
 public boolean set(java.lang.String theKey, java.lang.String theListSeparator, java.lang.Object[] theValue) {
  // The separator must be exactly one of these characters. The check runs before anything changes,
  // so a bad separator leaves the settings untouched.
  if (! theListSeparator.matches("[,|!@$%*&?/:]")) {
   throw new SettingsException(String.format("List separators must be one of: %s", "[,|!@$%*&?/:]"));
  }
  boolean retVal = false;
  // The format is chosen by the first element's class, and every element must share it or the cast
  // throws ClassCastException. An empty array throws ArrayIndexOutOfBoundsException.
  String elemType = theValue[0].getClass().getSimpleName();
  String[] strValues = new String[theValue.length];
  for (int idx = 0; idx < theValue.length; idx++) {
   if ("String".equals(elemType)) {
    strValues[idx] = String.format("%s", (String) theValue[idx]);
   } else if ("Boolean".equals(elemType)) {
    strValues[idx] = String.format("%b", (boolean) theValue[idx]);
   } else if ("Integer".equals(elemType)) {
    strValues[idx] = String.format("%d", (int) theValue[idx]);
   } else if ("Long".equals(elemType)) {
    strValues[idx] = String.format("%d", (long) theValue[idx]);
   } else if ("Double".equals(elemType)) {
    strValues[idx] = String.valueOf((double) theValue[idx]);
   } else {
    strValues[idx] = String.valueOf(theValue[idx]);
   }
  }
  Setting aux = _activeGroup.getSetting(theKey);
  if (aux != null) {
   // Elements are joined with the separator padded by spaces: {1, 2, 3} with "," becomes "1 , 2 ,
   // 3".
   setValue(theKey, StringUtils.joinStringArray(strValues, String.format(" %s ", theListSeparator)));
   retVal = true;
  } else if (_addOnFailSet) {
   aux = new Setting(theKey, "");
   _activeGroup.addSetting(aux);
   setValue(theKey, StringUtils.joinStringArray(strValues, String.format(" %s ", theListSeparator)));
   retVal = true;
  }
  autoSave();
  return retVal;
 }

 /**
  * Stores the given object as JSON object in the Settings, with the given key.
  * @param theKey
  * @param theValue the object to be serialized.
  * @return true if actually operated..
  * @throws IOException
  */
 public boolean setJson(java.lang.String theKey, java.lang.Object theValue) throws IOException {
  boolean retVal = false;
  Setting aux = _activeGroup.getSetting(theKey);
  if (aux != null) {
   setJsonObject(theKey, theValue);
   retVal = true;
  } else if (_addOnFailSet) {
   // Same order as the object setter: the placeholder is added first, then the JSON is written.
   aux = new Setting(theKey, "");
   _activeGroup.addSetting(aux);
   setJsonObject(theKey, theValue);
   retVal = true;
  }
  autoSave();
  return retVal;
 }

 /**
  * <i>Auxiliary method</i>. Performs the auto save operation, if scheduled.
  */
 protected void autoSave() {
  if (_autoSave) {
   try {
    // A failed save is only printed, so the setters still return true.
    save();
   } catch (IOException ex) {
    ex.printStackTrace();
   }
  }
 }
}
