/*
 * Maps ShortUrl rows to and from objects through Cupboard's reflective converter, but stores the
 * dateAdded field as Gson-encoded text in the yyyy-MM-dd'T'HH:mm:ss format. Every other field
 * keeps Cupboard's default conversion.
 */
package com.lanriza.urlshortener.data.db;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.lanriza.urlshortener.data.model.ShortUrl;

import java.lang.reflect.Field;
import java.util.Date;

import nl.qbusict.cupboard.Cupboard;
import nl.qbusict.cupboard.convert.FieldConverter;
import nl.qbusict.cupboard.convert.ReflectiveEntityConverter;

/**
 * Implements ReflectiveEntityConverter and sets FieldConverter for some fields.
 */
public class GsonEntityConverter extends ReflectiveEntityConverter<ShortUrl> {
    // Static, because the super constructor asks for field converters before instance fields are set.
    private static final Gson mGson = new GsonBuilder().serializeNulls()
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ss")
            .create();

    public GsonEntityConverter(Cupboard cupboard) {
        super(cupboard, ShortUrl.class);
    }


    @Override
    protected FieldConverter<?> getFieldConverter(Field field) {
        FieldConverter converter;
        // The match is on the field's name. If dateAdded is renamed in ShortUrl, it silently falls
        // to the default branch.
        switch (field.getName()) {
            case "dateAdded":
                // The anonymous TypeToken subclass carries the Date type for Gson. The pattern has
                // no milliseconds, so those are lost on a save and reload.
                converter = new GsonFieldConverter<Date>(new TypeToken<Date>() {
                }.getType(), mGson);
                break;
            default:
                converter = super.getFieldConverter(field);
        }
        return converter;
    }

}
