/*
 * A plain holder whose public fields a parser fills. pubDate stays as the feed's raw text, and any
 * field left unset stays null.
 */
package com.telvavan.pawpular.util.gson;

import java.util.List;

/**
 * An RSS channel read from XML: its title and link and its items.
 */
public class RssFeed {
    public String title;
    public String link;
    public List<Item> items;

    /**
     * One article of the feed.
     */
    public static class Item {
        public String title;
        public String link;
        public String description;
        public String pubDate;
    }
}
