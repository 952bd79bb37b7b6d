package br.com.renvivia.ggatlib.ggutils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Stack;

/**
 * Classe de auxílio para implementação de objetos que possuem listeners para controle de eventos.
 * @param <E> Interface do tipo de listener que define os métodos que receberão os eventos chamados pelo objeto.
 */
public class ListenerHelper<E> 
{
    /**
     * Listeners are notified in the order they were added. Adding or removing a listener during
     * invoke makes the iteration throw ConcurrentModificationException.
     */
    private Stack<E> _listenerContainer = null;
    
    public ListenerHelper(){
        _listenerContainer = new Stack<>();
    }
    
    /**
     * Método que verifica se um listener já está instalado e adiciona-o, em caso de sucesso.
     * @param listener listener a ser adicionado
     * @return true se add for executado com sucesso. Senão false.
     */
    public boolean add(E listener){
    
        // Duplicates are detected with equals, so each listener is notified at most once per
        // invoke.
        if(!_listenerContainer.contains(listener))
        {
            if(_listenerContainer.add(listener))
            {
                return true;
            }
        }
        
        return false;
    }
    
    /**
     * Remove um listener da pilha de listener existente
     * @param listener listener a ser removido
     * @return true se remove for executado com sucesso. Senão false.
     */
    public boolean remove(E listener){
    
        return _listenerContainer.remove(listener);
    }
    
    /**
     * Limpa a pilha de listener
     */
    public void clear(){
    
        _listenerContainer.clear();
    }
    
    /**
     * Invoca um método específico para todos os listeners instalados
     * @param signal método a ser invocado em qualquer listener instalado
     * @param arguments argumentos do método desejado
     * @return resultado da execução do método
     */
    public Object invoke(String signal, Object... arguments){
        
        Object retVal = null;
        
        try 
        {
            for(E nextListener: _listenerContainer)
            {
                // The method is found by name only. Each listener needs a public method with this
                // name whose parameters accept the given arguments; for overloads, findMethod
                // decides which one is used.
                Method theMethod = ReflectionUtils.findMethod(signal, nextListener);
                
                // Only the last listener's result is returned, and null when there are no
                // listeners. An exception from one listener ends the loop, so later listeners are
                // not called, and invoke throws it wrapped in a RuntimeException.
                retVal = theMethod.invoke(nextListener, arguments);
            }
            
        } catch (IllegalAccessException | SecurityException | InvocationTargetException ex) 
        {
            throw new RuntimeException(ex);
        }
        
        return retVal;
    }
    
}
