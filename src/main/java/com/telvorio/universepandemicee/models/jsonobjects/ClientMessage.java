/*
 * Chat, system or display text message that carries a numeric type code. The type defaults to
 * system, and the no-argument constructor gives empty text.
 */
package com.telvorio.universepandemicee.models.jsonobjects;

public class ClientMessage {

    public static final int MESSAGE_CHAT = 1;
    public static final int MESSAGE_SYSTEM = 2;
    public static final int MESSAGE_TEXT_DISPLAY = 3;


    private int typeOfMessage =MESSAGE_SYSTEM;

    String message;

    public ClientMessage(String message) {
        this.message = message;
    }

    public ClientMessage() {
        message = "";
    }

    public String getMessage() {
        return message;
    }

    public int getTypeOfMessage() {
        return typeOfMessage;
    }

    public void setTypeOfMessage(int typeOfMessage) {
        this.typeOfMessage = typeOfMessage;
    }

}
