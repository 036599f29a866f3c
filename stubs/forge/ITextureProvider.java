// Stand-in for Forge's interface of blocks and items drawn from their own texture file.
package forge;

public interface ITextureProvider {

    String getTextureFile();
}
