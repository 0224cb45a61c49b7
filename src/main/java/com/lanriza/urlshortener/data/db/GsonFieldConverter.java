/*
 * Lets Cupboard store a field of any type in one TEXT column by writing it as Gson JSON and
 * parsing it back.
 */
package com.lanriza.urlshortener.data.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.Gson;

import java.lang.reflect.Type;

import nl.qbusict.cupboard.convert.EntityConverter;
import nl.qbusict.cupboard.convert.FieldConverter;

/**
 * Stores a field as its Gson JSON text and reads it back with the same Gson.
 */
public class GsonFieldConverter<T> implements FieldConverter<T> {
    /**
     * The declared type, generic arguments included, so a list of objects reads back as that list
     * rather than as raw maps.
     */
    private final Type mType;
    private final Gson mGson;

    public GsonFieldConverter(Type type, Gson gson) {
        mType = type;
        mGson = gson;
    }

    @Override
    public T fromCursorValue(Cursor cursor, int columnIndex) {
        return mGson.fromJson(cursor.getString(columnIndex), mType);
    }

    @Override
    public void toContentValue(T value, String key, ContentValues values) {
        values.put(key, mGson.toJson(value, mType));
    }

    @Override
    public EntityConverter.ColumnType getColumnType() {
        return EntityConverter.ColumnType.TEXT;
    }
}
