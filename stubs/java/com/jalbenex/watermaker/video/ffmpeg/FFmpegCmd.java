// Stand-in for the project's FFmpeg JNI wrapper (com.jalbenex.watermaker.video.ffmpeg.FFmpegCmd), whose native library
// can't be had: runs Debian's ffmpeg with the argument array and reports progress from its "time=" output.
package com.jalbenex.watermaker.video.ffmpeg;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class FFmpegCmd {
    // Told the percentage (0-100) of the running command; the callers set and clear it.
    public static volatile ProgressListener mProgressListener;

    private static final Set<Process> RUNNING = ConcurrentHashMap.newKeySet();
    private static final Pattern DURATION = Pattern.compile("Duration: (N/A|\\d+:\\d+:\\d+(?:\\.\\d+)?)");
    private static final Pattern TIME = Pattern.compile("time=(-?\\d+:\\d+:\\d+(?:\\.\\d+)?)");

    public interface ProgressListener {
        void onProgress(int percent);
    }

    // Runs the command to its end and returns ffmpeg's exit code (-1 when ffmpeg can't be started).
    public static int handle(String[] args) {
        List<String> rest = new ArrayList<>(Arrays.asList(args));
        if (!rest.isEmpty() && "ffmpeg".equals(rest.get(0))) {
            rest.remove(0);
        }
        List<String> command = new ArrayList<>();
        command.add("ffmpeg");
        if (!rest.contains("-y")) {
            command.add("-y");
        }
        if (!rest.contains("-nostdin")) {
            command.add("-nostdin");
        }
        command.addAll(rest);
        Process process;
        try {
            process = new ProcessBuilder(command).redirectErrorStream(true).start();
        } catch (Exception e) {
            return -1;
        }
        RUNNING.add(process);
        try {
            readProgress(process, rest);
            int exitCode = process.waitFor();
            if (exitCode == 0) {
                report(100);
            }
            return exitCode;
        } catch (InterruptedException e) {
            process.destroy();
            Thread.currentThread().interrupt();
            return -1;
        } finally {
            RUNNING.remove(process);
        }
    }

    private static void readProgress(Process process, List<String> args) {
        try (Reader reader = new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8)) {
            long totalMs = 0;
            int lastPercent = -1;
            StringBuilder line = new StringBuilder();
            int c;
            // ffmpeg ends its progress lines with '\r', so both '\r' and '\n' end a line here.
            while ((c = reader.read()) != -1) {
                if (c != '\r' && c != '\n') {
                    line.append((char) c);
                    continue;
                }
                Matcher duration = DURATION.matcher(line);
                if (totalMs == 0 && duration.find()) {
                    long inputMs = duration.group(1).equals("N/A") ? -1 : parseTime(duration.group(1));
                    totalMs = outputDuration(args, inputMs);
                }
                Matcher time = TIME.matcher(line);
                if (totalMs > 0 && time.find()) {
                    int percent = (int) Math.max(0, Math.min(100, parseTime(time.group(1)) * 100 / totalMs));
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        report(percent);
                    }
                }
                line.setLength(0);
            }
        } catch (IOException e) {
            // The output closes early when cancel() ends the process.
        }
    }

    // Ends the running commands; their handle calls then return a non-zero exit code.
    public static void cancel() {
        for (Process process : RUNNING) {
            process.destroy();
        }
    }

    // Duration (ms), width, height and rotation (degrees, counter-clockwise) of a media file's first video stream
    // as ffprobe reads them; null when ffprobe can't read the file. Width and height are 0 without a video
    // stream, the duration -1 when unknown.
    public static long[] probe(String path) {
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        try {
            Process process = new ProcessBuilder("ffprobe", "-v", "error", "-select_streams", "v:0",
                    "-show_entries", "stream=width,height:stream_side_data=rotation:format=duration",
                    "-of", "default=noprint_wrappers=1", path).redirectErrorStream(true).start();
            long[] result = {-1, 0, 0, 0};
            try (BufferedReader reader = new BufferedReader(
                    new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    String[] pair = line.split("=", 2);
                    if (pair.length != 2 || pair[1].isEmpty() || pair[1].equals("N/A")) {
                        continue;
                    }
                    switch (pair[0]) {
                        case "duration":
                            result[0] = Math.round(Double.parseDouble(pair[1]) * 1000);
                            break;
                        case "width":
                            result[1] = Long.parseLong(pair[1]);
                            break;
                        case "height":
                            result[2] = Long.parseLong(pair[1]);
                            break;
                        case "rotation":
                            result[3] = Math.round(Double.parseDouble(pair[1]));
                            break;
                        default:
                            break;
                    }
                }
            }
            return process.waitFor() == 0 ? result : null;
        } catch (Exception e) {
            return null;
        }
    }

    private static void report(int percent) {
        ProgressListener listener = mProgressListener;
        if (listener != null) {
            listener.onProgress(percent);
        }
    }

    // The length of the output: the input's duration (-1 when unknown) cut by -ss, -to or -t when the command has
    // them; -1 when neither is known.
    private static long outputDuration(List<String> args, long inputMs) {
        long startMs = timeArg(args, "-ss", 0);
        long toMs = timeArg(args, "-to", -1);
        long lengthMs = timeArg(args, "-t", -1);
        long total = lengthMs >= 0 ? lengthMs : toMs >= 0 ? toMs - startMs : inputMs >= 0 ? inputMs - startMs : -1;
        return inputMs > 0 && total > inputMs ? inputMs : total;
    }

    private static long timeArg(List<String> args, String name, long fallback) {
        int i = args.indexOf(name);
        if (i < 0 || i + 1 >= args.size()) {
            return fallback;
        }
        try {
            return parseTime(args.get(i + 1));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    // "[-][[HH:]MM:]SS[.fff]" to milliseconds.
    private static long parseTime(String text) {
        boolean negative = text.startsWith("-");
        double seconds = 0;
        for (String part : (negative ? text.substring(1) : text).split(":")) {
            seconds = seconds * 60 + Double.parseDouble(part);
        }
        return Math.round((negative ? -seconds : seconds) * 1000);
    }
}
