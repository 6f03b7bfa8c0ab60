/*
 * Carries three strings, an id, a JSON payload and an action name. It has getters for the action
 * and the id only.
 */
package com.telvorio.universepandemicee.models.jsonobjects;

public class ServerSender {
    private String facebook_id;
    private String json;
    private String action;

    public ServerSender(String facebook_id, String json, String action){
        this.facebook_id = facebook_id;
        this.json = json;
        this.action = action;
    }

    public ServerSender(){

    }

    public String getAction() {
        return action;
    }

    public String getFacebook_id() {
        return facebook_id;
    }
}
