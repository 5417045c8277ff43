package unnamed;

import java.util.ArrayList;

// ffmpeg argv builder: starts with "ffmpeg -y", then the arguments in the order added.
public class CommandBuilder {
    private final ArrayList<String> args = new ArrayList<>();

    public CommandBuilder() {
        args.add("ffmpeg");
        args.add("-y");
    }

    public CommandBuilder add(String arg) {
        args.add(arg);
        return this;
    }

    public CommandBuilder append(String arg) {
        return add(arg);
    }

    // log: print the command line, as the screens ask for it when debugging.
    public String[] build(boolean log) {
        if (log) {
            android.util.Log.d("ffmpeg", String.join(" ", args));
        }
        return args.toArray(new String[0]);
    }
}
