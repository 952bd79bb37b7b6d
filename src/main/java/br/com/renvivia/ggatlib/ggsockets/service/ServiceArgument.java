/*
 * Holds one argument or return value as three strings, mapped to the JSON keys ArgumentType,
 * ArgumentName and ArgumentValue. It also builds the return-value form that services put in their
 * responses.
 */
package br.com.renvivia.ggatlib.ggsockets.service;

import br.com.renvivia.ggatlib.ggsockets.ServerConfig;
import br.com.renvivia.ggatlib.ggutils.EncryptionUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.UnsupportedEncodingException;

/**
 * Socket service arguments
 */
public class ServiceArgument {

    /**
     * argumentType - name of Class
     */
    @SerializedName("ArgumentType") @Expose
    protected String _argumentType = null;

    /**
     * argumentName - name of variable
     */
    @SerializedName("ArgumentName") @Expose
    protected String _argumentName = null;


    /**
     * argumentValue - value of variable
     */
    @SerializedName("ArgumentValue") @Expose
    protected String _argumentValue = null;

    public ServiceArgument() {
    }

    public ServiceArgument(String argumentType, String argumentName, String argumentValue) {
        _argumentType = argumentType;
        _argumentName = argumentName;
        _argumentValue = argumentValue;
    }

    public final String getArgumentType() {
        return _argumentType;
    }
    public final void setArgumentType(String argumentType) {
        _argumentType = argumentType;
    }


    public final String getArgumentName() {
        return _argumentName;
    }
    public final void setArgumentName(String argumentName) {
        _argumentName = argumentName;
    }

    public final String getArgumentValue() {
        return _argumentValue;
    }
    public final void setArgumentValue(String argumentValue) {
        _argumentValue = argumentValue;
    }

    /**
     * The type is the value's runtime class name: java.lang.String for a helloWorld result, or
     * [Ljava.lang.String; for getServices. The name is left null. The value goes through
     * EncryptionUtils.encodeBase64Object and is turned into text with the config by
     * SocketServiceCommon.createString. A null value would fail at getClass, but processRequest
     * only calls this for non-null results.
     */
    public static ServiceArgument toReturnArgument(Object argumentValue, ServerConfig config) throws UnsupportedEncodingException {
        ServiceArgument arg = new ServiceArgument();
        arg.setArgumentName(null);
        arg.setArgumentType(argumentValue.getClass().getName());
        arg.setArgumentValue(SocketServiceCommon.createString(config, EncryptionUtils.encodeBase64Object(argumentValue)));

        return arg;
    }

    @Override
    public String toString() {
        // With type java.lang.String, name n and value Bob this gives [java.lang.String n =
        // 'Bob']. With a null name it gives [java.lang.String  'Bob'], with two spaces.
        return String.format("[%s %s'%s']", _argumentType, ((_argumentName != null) ? _argumentName + " = " : " "), _argumentValue);
    }


}
