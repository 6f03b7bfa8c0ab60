/*
 * Plain holder for an object's visibility, update and render flags, plus its name or text.
 */
package com.telvorio.universepandemicee.models.jsonobjects;

public class JsonObjectView {

    public boolean isInvisible;
    public boolean isUpdating;
    public boolean isRendering;
    public String nameOrText;
}
