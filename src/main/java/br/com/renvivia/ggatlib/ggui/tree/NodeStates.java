/*
 * States that pick a category icon; unmapped ones fall back to DEFAULT.
 */
package br.com.renvivia.ggatlib.ggui.tree;

public enum NodeStates {
	DEFAULT, OPEN, CLOSED, ERROR, LEAF, LEAF_ERROR
}
