/*
 * Glide decoder that wraps a File model as a FileResource without reading the file. handles
 * accepts every model, and both methods cast the model to File, so a non-File model throws
 * ClassCastException.
 */
package decoders;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.resource.file.FileResource;

import java.io.File;
import java.io.IOException;

import com.bumptech.glide.load.engine.Resource;

public class FileDecoder implements ResourceDecoder {

    @Override
    public Resource decode(Object model, int i, int i2, Options options) throws IOException {
       File file =(File)model;
        return new FileResource(file);
    }

    @Override
    public boolean handles(Object model, Options options) throws IOException {
        File file =(File) model;
        return true;
    }

}
