package com.telvavan.pawpular.file;

/**
 * Marks the file layer; its class object is the lock FileUpload creates its instance under.
 */
public class FileLoader {
}
