package unnamed;

// The ffmpeg argv builder as the cover screen names it.
public class FfmpegCommand extends CommandBuilder {
}
