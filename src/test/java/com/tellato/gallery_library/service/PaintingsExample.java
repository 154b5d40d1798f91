/*
 * Prints what the paintings service returns from a local PaintingsServer: the number of paintings,
 * each title with its URL, and then the single value from version.json. The try-with-resources
 * closes the server even when a call or a print throws.
 */
package com.tellato.gallery_library.service;

import com.tellato.gallery_library.data.FirebasePaintingData;
import com.tellato.gallery_library.data.SingleValueData;

import java.nio.file.Paths;

import org.junit.Test;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import standin.PaintingsServer;

/** The README's example: the caller's part of the paintings service. */
public class PaintingsExample {

    @Test
    public void run() throws Exception {
        try (PaintingsServer server = new PaintingsServer(Paths.get("stubs/paintings"))) {
            final String base = server.baseUrl();
            // The service is set up as a caller would set it up: a Gson converter, and a base URL
            // that each file name is appended to.
            final FireBaseLogicService service = new Retrofit.Builder().baseUrl(base)
                    .addConverterFactory(GsonConverterFactory.create()).build()
                    .create(FireBaseLogicService.class);
            final FirebasePaintingData[] paintings =
                    service.getPaintings(base + "paintings.json").execute().body();
            System.out.println("paintings: " + paintings.length);
            for (FirebasePaintingData p : paintings) {
                System.out.println("  " + p.title + " -> " + p.url);
            }
            final SingleValueData version = service.getSingleValue(base + "version.json").execute().body();
            System.out.println("value: " + version.value);
        }
    }
}
