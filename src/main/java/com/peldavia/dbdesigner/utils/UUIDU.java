/*
 * Produces a random UUID as 32 hexadecimal characters by removing its four hyphens.
 */
package com.peldavia.dbdesigner.utils;

import java.util.UUID;

public class UUIDU {

    public static String getId() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
