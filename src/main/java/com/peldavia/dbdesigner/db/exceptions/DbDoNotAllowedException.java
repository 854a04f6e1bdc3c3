/*
 * Checked exception that carries no message and can wrap an underlying cause.
 */
package com.peldavia.dbdesigner.db.exceptions;

public class DbDoNotAllowedException extends Exception{

    public DbDoNotAllowedException() {}

    public DbDoNotAllowedException(Throwable throwable) {
        super(throwable);
    }

}
