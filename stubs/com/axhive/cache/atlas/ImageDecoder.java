// Stand-in for the axhive atlas cache's image decoder (an outside library that can't be had here); nothing calls it.
package com.axhive.cache.atlas;

public class ImageDecoder {
}
