package unnamed;

// The ffmpeg argv builder as the cut, format, add-watermark and remover screens name it.
public class ArgList extends CommandBuilder {
    public String[] toArray() {
        return build(false);
    }
}
