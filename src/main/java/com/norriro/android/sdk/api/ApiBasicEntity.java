package com.norriro.android.sdk.api;

import java.io.Serializable;

/**
 * The parsed result of an API response. It is broadcast as a Serializable extra, so subclasses
 * keep to Serializable fields.
 */
public abstract class ApiBasicEntity implements Serializable {

    private FailureDetail error;

    public FailureDetail getError() {
        return error;
    }

    public void setError(FailureDetail error) {
        this.error = error;
    }

    public abstract ApiBasicEntity jsonParse(String json);
}
