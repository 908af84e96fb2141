/*
 * Single-method contract for an action that callers run through execute.
 */
package com.valrovex.nbterminal.meet;

public interface IAction {
    /**
     * 执行具体的action
     */
    void execute();
}
