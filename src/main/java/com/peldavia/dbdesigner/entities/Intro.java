/*
 * Plain holder for one intro entry: a long id, an image string and three int fields, set together
 * by the full constructor or left at their defaults.
 */
package com.peldavia.dbdesigner.entities;

public class Intro {
    public long id;
    public int title;
    public int description;
    public String image;
    public int imageIcon;

    public Intro() {
    }

    public Intro(long id, int title, int description, String image, int imageIcon) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.image = image;
        this.imageIcon = imageIcon;
    }
}
