package decoders;

import load.DecodeOptions;
import load.ResourceDecoder;

import java.io.File;
import java.io.IOException;

import resource.Resource;

/**
 * Wraps a File model as a resource; both integer arguments are ignored.
 */
public class FileDecoder implements ResourceDecoder {

    @Override
    public Resource decode(Object model, int i, int i2, DecodeOptions options) throws IOException {
       File file =(File)model;
        return new FileResource(file);
    }

    @Override
    public boolean handles(Object model, DecodeOptions options) throws IOException {
        File file =(File) model;
        // Accepts every File; any other model fails the cast before this return.
        return true;
    }

}
