package com.valrovex.nb;

/**
 * Trigger Binding Class
 **/

public class DataBindingTriggerClass {
}
