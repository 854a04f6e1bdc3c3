package com.peldavia.dbdesigner.models;

/**
 * Empty model with no fields or behavior.
 */
public class MainModel {
    public MainModel() {
    }
}
