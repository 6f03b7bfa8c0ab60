/*
 * Holds news item strings for saving, keeping the given array reference as is.
 */
package com.telvorio.universepandemicee.models.jsonobjects;

public class NewsJson {

    private String[] newsItems;

    public NewsJson(String[] t) {
        newsItems = t;
    }

    public NewsJson() {
    }

    public String[] getNewsItems() {
        return newsItems;
    }
}
