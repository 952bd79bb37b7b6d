/*
 * Three node kinds as plain constants with no attached data or behaviour.
 */
package br.com.renvivia.ggatlib.ggui.tree;

public enum NodeTypes 
{
	MUTABLE,
	NODE,
	LEAF
}
