/*
 * Minimal demo context; its equals reports no match for any object.
 */
package br.com.renvivia.ggatlib.ggfsm.demo;

import br.com.renvivia.ggatlib.ggfsm.AbstractStateContext;

public class MyContext extends AbstractStateContext
{
    @Override
    public boolean equals(Object obj)
    {
        return false;
    }
}
