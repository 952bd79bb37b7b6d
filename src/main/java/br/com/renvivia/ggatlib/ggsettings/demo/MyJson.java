/*
 * Plain data holder for a name, an age and an address. The demo stores it as JSON and reads it
 * back, and its toString renders itself as JSON through JsonUtils.
 */
package br.com.renvivia.ggatlib.ggsettings.demo;

import br.com.renvivia.ggatlib.ggutils.JsonUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MyJson
{
    @SerializedName("Name")
    @Expose
    protected String _name = null;
    
    @SerializedName("Age")
    @Expose
    protected Integer _age = null;
    
    @SerializedName("Address")
    @Expose
    protected String _address = null;
    
    /**
     * Leaves every field null. Demo passes such an instance as the fallback when a JSON key is
     * missing.
     */
    public MyJson()
    {   
    }
    
    public MyJson( final String name, final Integer age, final String address )
    {
        _name = name;
        _age = age;
        _address = address;
    }

    public final String getName() {
        return _name;
    }

    public final void setName( String name ) {
        _name = name;
    }

    public final Integer getAge() {
        return _age;
    }

    public final void setAge( Integer age ) {
        _age = age;
    }

    public final String getAddress() {
        return _address;
    }

    public final void setAddress( String address ) {
        _address = address;
    }
    
    @Override
    public String toString()
    {
        return JsonUtils.toJson( this, true );
    }
}
