package br.com.renvivia.ggatlib.ggutils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.stream.JsonReader;

import java.io.StringReader;

/**
 * Classe com métodos de utilidades para tratamento de dados JSON
 */
public abstract class JsonUtils 
{
    private static final Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
    
    /**
     * Converte uma string JSON para objetos definidos segundo uma classe alvo
     * @param <T> classe alvo
     * @param jsonStr string JSON
     * @param clazz classe alvo para converter os dados da string JSON
     * @return objetos Java criados a partir da string JSON
     */
    public static <T> T fromJson(String jsonStr, Class<T> clazz)
    {
        JsonReader jsonObj = new JsonReader(new StringReader(jsonStr));
        // Lenient mode also accepts non-standard input such as unquoted names and single-quoted
        // strings.
        jsonObj.setLenient(true);
        
        return gson.fromJson(jsonObj, clazz);
    }
    
    /**
     * Converte um objeto Java para Json
     * @param obj objeto Java
     * @param format true se deseja uma string JSON formatada, senão false
     * @return string JSON
     */
    public static String toJson(Object obj, boolean format)
    {
        String jsonString = gson.toJson(obj);
        
        // Gson already produces compact output, so only the formatted variant needs rewriting.
        if(format)jsonString = formatOutsideStrings(jsonString);
        
        return jsonString;
    }
    
    /**
     * Applies formatJson's spacing to compact JSON, leaving string contents untouched.
     */
    private static String formatOutsideStrings(String json)
    {
        StringBuilder sb = new StringBuilder();
        boolean inString = false, escaped = false;
        for (int i = 0; i < json.length(); i++)
        {
            char c = json.charAt(i);
            if (inString)
            {
                sb.append(c);
                if (escaped) escaped = false;
                else if (c == '\\') escaped = true;
                else if (c == '"') inString = false;
                continue;
            }
            if (c == '"') { inString = true; sb.append(c); }
            else if (c == '{') sb.append("{ ");
            else if (c == '}')
            {
                if (sb.length() == 0 || sb.charAt(sb.length() - 1) != ' ') sb.append(' ');
                sb.append('}');
            }
            else if (c == ':') sb.append(" : ");
            else if (c == ',' && i + 1 < json.length() && json.charAt(i + 1) == '"') sb.append(", ");
            else sb.append(c);
        }
        return sb.toString();
    }
    
    /**
     * Converte um objeto Java para uma string não escapada em formato JSON
     * @param obj objeto Java
     * @param format true se deseja uma string JSON formatada, senão false
     * @return string JSON não escapado
     */
    public static String toUnquotedJson(Object obj, boolean format)
    {
        // Every backslash-quote pair becomes a bare quote, including those inside string values:
        // {"a":"x\"y"} becomes {"a":"x"y"}.
        return toJson(obj, format).replaceAll("\\\\\"", "\"");
    }
    
    /**
     * Formata string JSON
     * @param unformattedJson string JSON
     * @return string JSON formatado
     */
    public static String formatJson(String unformattedJson)
    {
        
        // The patterns act on the whole text, string values included. {"a":1,"b":2} becomes { "a"
        // : 1, "b" : 2 }, and runs of whitespace inside values collapse to one space.
        return unformattedJson.replaceAll("\\{", "\\{ ").replaceAll("\\}", " \\}")
                                        .replaceAll("\":", "\" : ").replaceAll(",\"", ", \"")
                                        .replaceAll("\n", "").replaceAll("\\s+", " ");
    }
    
    /**
     * Retira as formatações de uma string Json
     * @param formattedJson string Json
     * @return string Json não formatada
     */
    public static String unformatJson(String formattedJson)
    {
        // Undoes formatJson's spacing: { "a" : 1, "b" : 2 } becomes {"a":1,"b":2}. Whitespace
        // inside string values next to quotes, colons or braces is removed as well.
        return formattedJson.replaceAll("\\{\\s+", "\\{").replaceAll("\\s+\\}", "\\}")
                                        .replaceAll("\"\\s+:\\s+", "\":")
                                        .replaceAll(",\\s+\"", ",\"")
                                        .replaceAll("\n", "")
                                        .replaceAll("\"\\s+:", "\":")
                                        .replaceAll("\":\\s+", "\":");
    }
}
