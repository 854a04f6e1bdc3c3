// Stand-in for the BR class that the data-binding compiler generates in the app's package: the ids
// of the observable properties. The layouts declare no variables, so only _all (a change of the
// whole binding) is named.
package com.peldavia.dbdesigner;

public class BR {
    public static final int _all = 0;
}
