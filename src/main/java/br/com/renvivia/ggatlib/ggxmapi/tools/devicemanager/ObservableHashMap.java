/*
 * Keeps a HashMap and, after each put, putAll or remove, writes that same map into the inherited
 * data-bound field "Map" through setFieldValue. Reads (get, size, keySet, entrySet) go straight to
 * the map and never touch the field. The map is changed before the field write, so if
 * setFieldValue throws, the exception is only printed and the map keeps the change.
 */
package br.com.renvivia.ggatlib.ggxmapi.tools.devicemanager;

import br.com.renvivia.ggatlib.ggdatabind.DataBoundObject;
import br.com.renvivia.ggatlib.ggdatabind.DataBoundObjectException;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ObservableHashMap<K, V> extends DataBoundObject
{
	private static final long serialVersionUID = 17441766128723276L;
	
	private HashMap<K, V> _map = new HashMap<K, V>();
    
    public ObservableHashMap()
    {
        try
        {
            // Registers the one field "Map" of type HashMap. If initialize throws, the stack trace
            // is printed and construction still completes.
            initialize(new String[] { "Map" }, new Class<?>[] { HashMap.class });
        }
        catch (DataBoundObjectException ex)
        {
            ex.printStackTrace();
        }
    }
    
    /**
     * Mutators always write the field named "Map", whichever names are passed here, and this
     * constructor does not call initialize itself.
     */
    public ObservableHashMap(String[] fieldNames, Class<?>[] fieldTypes) throws DataBoundObjectException
    {
        super(fieldNames, fieldTypes);
    }
    
    public V put(K key, V value)
    {  
        V ret = _map.put(key, value);
        try
        {
            // The same _map instance is passed on every write, never a copy.
            setFieldValue("Map", _map);
        } catch (DataBoundObjectException ex) {
            ex.printStackTrace();
        }
        
        return ret;
    }
    
    public void putAll(Map<K, V> map)
    {
        _map.putAll(map);
        
        try
        {
            setFieldValue("Map", _map);
        } catch (DataBoundObjectException ex) {
            ex.printStackTrace();
        }
    }
    
    public V remove(Object key)
    {
        V ret = _map.remove(key);
        
        try
        {
            setFieldValue("Map", _map);
        } catch (DataBoundObjectException ex) {
            ex.printStackTrace();
        }
        
        return ret;
    }
    
    public V get(Object key)
    {
        return _map.get(key);
    }
    
    public Set<Map.Entry<K, V>> entrySet()
    {
        // HashMap's entrySet and keySet are live views, so changes made through them skip
        // setFieldValue.
        return _map.entrySet();
    }
    
    public Set<K> keySet()
    {
        return _map.keySet();
    }
    
    public int size()
    {
        return _map.size();
    }
}
