package com.alrirel.microschoolparent.net.Socket;

import java.lang.reflect.ParameterizedType;

/**
 * Keeps the type argument of a subclass, such as an anonymous RequestCallback&lt;FriendBean&gt;, so
 * that a reply can be parsed into that class.
 */
public abstract class ClassType<T> {

    @SuppressWarnings("unchecked")
    public Class<T> getTClass() {
        return (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }
}
