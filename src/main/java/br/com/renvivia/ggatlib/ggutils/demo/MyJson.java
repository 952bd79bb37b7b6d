/*
 * Gson-mapped bean holding a name, age and address under the JSON keys "Name", "Age" and
 * "Address". The no-argument constructor leaves all three fields null, while the other constructor
 * and the setters fill them. The getters and setters are final. toString hands the whole object to
 * JsonUtils.toJson with true, so printing an instance shows its JSON form.
 */
package br.com.renvivia.ggatlib.ggutils.demo;

import br.com.renvivia.ggatlib.ggutils.JsonUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MyJson{
    @SerializedName("Name")
    @Expose
    protected String _name = null;
    @SerializedName("Age")
    @Expose
    protected Integer _age = null;
    @SerializedName("Address")
    @Expose
    protected String _address = null;

    public MyJson(){}
    
    public MyJson(String name, Integer age, String address){
        _name = name;
        _age = age;
        _address = address;
    }

    public final String getName() {
        return _name;
    }

    public final void setName(String name) {
        this._name = name;
    }

    public final Integer getAge() {
        return _age;
    }

    public final void setAge(Integer age) {
        this._age = age;
    }

    public final String getAddress() {
        return _address;
    }

    public final void setAddress(String address) {
        this._address = address;
    }

    @Override
    public String toString(){
        return JsonUtils.toJson(this, true);
    }
}
