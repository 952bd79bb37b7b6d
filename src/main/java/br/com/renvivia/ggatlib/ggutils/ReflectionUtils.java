package br.com.renvivia.ggatlib.ggutils;

import java.lang.reflect.Method;

/**
 * Classe com métodos de utilidades para funções de reflexão de código
 */
public abstract class ReflectionUtils 
{    
    /**
     * Descobre e retorna um método de uma instância de objeto dado um nome.
     * @param methodName nome do método a ser retornado
     * @param objInstance instância de objeto alvo
     * @return objeto Method equivalente ao método procurado. Se o método não for encontrado, retorna null
     */
    public static Method findMethod(String methodName, Object objInstance )
    {	
        Method theMethod = null;

        // getMethods covers public methods, including inherited ones. When several share the name,
        // the last one in the array wins, and that array has no guaranteed order.
        for(Method nextMethod : objInstance.getClass().getMethods())
        {
            if(nextMethod.getName().equals(methodName))
            {   
                theMethod = nextMethod;
            }
        }

        return theMethod;
    }
    
    /**
     * Descobre e retorna um método declarado de uma instância de objeto dado um nome e argumentos específicos.
     * @param methodName nome do método a ser retornado
     * @param objInstance instância de objeto alvo
     * @param argumentTypes vetor de classes representando as classes dos argumentos do metódo.
     * @return objeto Method equivalente ao método procurado
     * @throws NoSuchMethodException exception que pode ser lançada se o método procurado não existir na instância de um objeto
     * @throws SecurityException exception lançada caso o acesso ao método seja restrito pelo gerenciador de segurança
     */
    public static Method findDeclaredMethod(String methodName, Object objInstance, Class<?>[] argumentTypes) throws NoSuchMethodException, SecurityException
    {
        // Finds only methods declared on the runtime class itself, of any access level, with
        // exactly these parameter types. Inherited methods are not found.
        return objInstance.getClass().getDeclaredMethod(methodName, argumentTypes); 
    }
    
    public static String methodTypesString(Method method)
    {
        StringBuilder str = new StringBuilder();
        
        int count = 0;
        
        // A method taking (int, String) gives "int, String"; one with no parameters gives "void".
        for(Class<?> next : method.getParameterTypes())
        {
            str.append(count++ > 0 ? ", " : "");
            str.append(next.getSimpleName());
        }
        
        return str.length() > 0 ? str.toString() : "void";
    }
    
    public static String argumentTypesString(Object[] arguments)
    {
        StringBuilder str = new StringBuilder();
        
        int count = 0;
        
        // Elements must be non-null, because getClass is called on each. An empty array gives "",
        // not "void".
        for(Object next : arguments)
        {
            str.append(count++ > 0 ? ", " : "");
            str.append(next.getClass().getSimpleName());
        }
        
        return str.toString();
    }
}
