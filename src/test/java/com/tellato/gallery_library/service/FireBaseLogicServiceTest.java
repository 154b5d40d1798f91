/*
 * Calls FireBaseLogicService, built by Retrofit with a Gson converter, against a local
 * PaintingsServer that serves the files under stubs/paintings. Each test starts its own server in
 * the Before method and closes it in the After method. The service methods take a full URL, so
 * each call passes the base plus a file name. Each test checks either the parsed fields or, for an
 * absent file, the HTTP status.
 */
package com.tellato.gallery_library.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.tellato.gallery_library.data.FirebasePaintingData;
import com.tellato.gallery_library.data.SingleValueData;

import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import standin.PaintingsServer;

public class FireBaseLogicServiceTest {
    private PaintingsServer server;
    private String base;
    private FireBaseLogicService service;

    @Before
    public void start() throws Exception {
        server = new PaintingsServer(Paths.get("stubs/paintings"));
        // The base is kept so that each call can append a file name to it; Retrofit refuses a base
        // URL whose path does not end in a slash.
        base = server.baseUrl();
        service = new Retrofit.Builder().baseUrl(base)
                .addConverterFactory(GsonConverterFactory.create()).build()
                .create(FireBaseLogicService.class);
    }

    @After
    public void stop() {
        server.close();
    }

    @Test
    public void getPaintingsReturnsThePaintingsOfTheFile() throws Exception {
        // execute runs the call on this thread, and Gson parses the JSON array into
        // FirebasePaintingData objects in the file's order.
        final FirebasePaintingData[] p = service.getPaintings(base + "paintings.json").execute().body();
        assertEquals(2, p.length);
        assertEquals("Winter Evening", p[0].title);
        assertEquals("https://example.org/paintings/winter-evening.jpg", p[0].url);
        assertEquals("Frozen Lake", p[1].title);
        assertEquals("https://example.org/paintings/frozen-lake.jpg", p[1].url);
    }

    @Test
    public void getSingleValueReturnsTheValue() throws Exception {
        final SingleValueData v = service.getSingleValue(base + "version.json").execute().body();
        // The value is parsed as a string, so the test compares it with "3".
        assertEquals("3", v.value);
    }

    @Test
    public void missingPathGivesUnsuccessful404() throws Exception {
        // For a non-2xx status, Retrofit returns an unsuccessful Response with a null body instead
        // of throwing, so the code and the body can both be checked.
        final Response<SingleValueData> r = service.getSingleValue(base + "missing.json").execute();
        assertFalse(r.isSuccessful());
        assertEquals(404, r.code());
        assertNull(r.body());
    }
}
