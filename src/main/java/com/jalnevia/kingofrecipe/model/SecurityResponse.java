/*
 * Body of check_security; only its success flag is kept.
 */
package com.jalnevia.kingofrecipe.model;

public class SecurityResponse {

    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
