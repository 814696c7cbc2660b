/*
 * A Gson TypeToken subclass that captures String, so getType() returns it at runtime.
 */
package com.qualerix.mobile.lib.xbase.binder;

import com.google.gson.reflect.TypeToken;

final class StringTypeToken extends TypeToken<String>{
    final BinderClient owner;
    StringTypeToken(BinderClient $owner){
        super();
        this.owner = $owner;
    }
}
