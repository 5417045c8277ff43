/*
 * Reads an H.264 video elementary stream carried in MPEG-TS packets. consumeData writes every byte
 * straight to the track output, then scans for NAL start codes. At each boundary it calls
 * flushAccessUnit to close the previous NAL unit and updateSampleState to open the next. Until a
 * format is written, SPS and PPS units are collected, parsed and turned into a video/avc
 * MediaFormat. SEI units always go to the output's reordering queue. Sample metadata is emitted
 * only when an access unit delimiter closes a pending sample. initializeTrack must run before
 * consumeData or flushPending, because both use the track and the SampleReader it creates.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

public final class HlsTsSegmentExtractor implements ElementaryStreamReader {
   /**
    * Count of all bytes passed to consumeData since the last reset; each NAL's absolute position
    * is worked back from it.
    */
   public long bytesRead;
   /**
    * Scratch state passed to NalUnits.findNalUnit on every scan and cleared by reset.
    */
   public final boolean[] scratchFlags;
   public final SeiReader output;
   public final NalUnitBuffer seiBuffer;
   public String streamId;
   /**
    * Holds -9223372036854775807, one above Long.MIN_VALUE, until onPacketStarted supplies a time;
    * the same value in sampleTimeUs suppresses sample metadata.
    */
   public long timeUs;
   public final NalUnitBuffer ppsBuffer;
   public final ParsableBytes nalScratch;
   public final NalUnitBuffer spsBuffer;
   /**
    * Null until initializeTrack runs, which is why reset checks it.
    */
   public SampleReader state;
   /**
    * Set by bit 0x2 of the packet flags, copied into each new NAL as its random-access indicator,
    * and cleared once a keyframe is seen.
    */
   public boolean needsFlush;
   public TrackSink trackOutput;
   /**
    * Once true, the SPS and PPS buffers are no longer started or fed, since every such call is
    * guarded by this flag.
    */
   public boolean formatWritten;

   public HlsTsSegmentExtractor(final SeiReader output) {
      this.output = output;
      this.scratchFlags = new boolean[3];
      // In H.264, NAL types 7, 8 and 6 are SPS, PPS and SEI, so each buffer collects one of these
      // kinds.
      this.spsBuffer = new NalUnitBuffer(7, 1);
      this.ppsBuffer = new NalUnitBuffer(8, 1);
      this.seiBuffer = new NalUnitBuffer(6, 1);
      this.timeUs = -9223372036854775807L;
      this.nalScratch = new ParsableBytes();
   }

   /**
    * Opens a NAL unit: the SEI buffer always starts tracking it, SPS and PPS only before the
    * format is written, and the SampleReader stores its type, start position, time and the current
    * needsFlush value.
    */
   public final void updateSampleState(final int nalUnitType, final long position, final long pesTimeUs) {
      if (!this.formatWritten) {
         this.spsBuffer.startNalUnit(nalUnitType);
         this.ppsBuffer.startNalUnit(nalUnitType);
      }
      this.seiBuffer.startNalUnit(nalUnitType);
      final SampleReader state = this.state;
      final boolean needsFlush = this.needsFlush;
      state.nalUnitType = nalUnitType;
      state.nalUnitTimeUs = pesTimeUs;
      state.nalUnitStartPosition = position;
      state.randomAccessIndicator = needsFlush;
   }

   /**
    * Closes the NAL unit opened by the last updateSampleState; offset is the count of chunk bytes
    * lying past position, which is the start of the next NAL.
    */
   public final void flushAccessUnit(final int offset, final long position, final long pesTimeUs, final int discardPadding) {
      final ReorderingSeiQueue seiQueue = (ReorderingSeiQueue)this.output.reorderingQueue;
      if (!this.formatWritten) {
         final NalUnitBuffer spsBuffer = this.spsBuffer;
         spsBuffer.endNalUnit(discardPadding);
         final NalUnitBuffer ppsBuffer = this.ppsBuffer;
         ppsBuffer.endNalUnit(discardPadding);
         if (!this.formatWritten) {
            // The format needs both parameter sets; if only one has completed, nothing is written
            // and both buffers keep collecting.
            if (spsBuffer.completed && ppsBuffer.completed) {
               final ArrayList list = new ArrayList();
               // Copies only nalLength bytes, because the buffer arrays can be longer than the
               // unit they hold.
               list.add(Arrays.copyOf((byte[])spsBuffer.nalData, spsBuffer.nalLength));
               list.add(Arrays.copyOf((byte[])ppsBuffer.nalData, ppsBuffer.nalLength));
               final SpsInfo sps = NalUnits.parseSps(4, spsBuffer.nalLength, (byte[])spsBuffer.nalData);
               final NalBitReader ppsReader = new NalBitReader((byte[])ppsBuffer.nalData, 4, ppsBuffer.nalLength);
               // Only the PPS id is kept; the next exp-Golomb value and two bits are read and
               // discarded.
               final int ppsId = ppsReader.readUnsignedExpGolomb();
               ppsReader.readUnsignedExpGolomb();
               ppsReader.skipBit();
               ppsReader.readBit();
               final PpsInfo pps = new PpsInfo(ppsId);
               final int profileIdc = sps.profileIdc;
               final int constraintFlags = sps.constraintFlags;
               final int levelIdc = sps.levelIdc;
               final byte[] startCode = CodecData.START_CODE;
               final Object[] array = new Object[3];
               array[0] = profileIdc;
               array[1] = constraintFlags;
               array[2] = levelIdc;
               final String format = String.format("", array);
               final TrackSink trackOutput = this.trackOutput;
               final FormatBuilder builder = new FormatBuilder();
               builder.id = this.streamId;
               builder.setContainerMimeType("video/mp2t");
               builder.setSampleMimeType("video/avc");
               builder.codecs = format;
               builder.width = sps.width;
               builder.height = sps.height;
               // Bit depths are stored minus 8, so a stored 0 gives 8-bit luma and chroma.
               builder.colorInfo = new ColorDescription(sps.colorSpace, sps.colorRange, sps.colorTransfer, sps.bitDepthLumaMinus8 + 8, sps.bitDepthChromaMinus8 + 8, null);
               builder.pixelWidthHeightRatio = sps.pixelWidthHeightRatio;
               builder.initializationData = list;
               builder.maxNumReorderSamples = sps.maxNumReorderFrames;
               trackOutput.format(new MediaFormat(builder));
               this.formatWritten = true;
               // The SEI queue is sized to the stream's reorder depth taken from the SPS.
               seiQueue.setMaxSize(sps.maxNumReorderFrames);
               this.state.spsById.append(sps.seqParameterSetId, sps);
               this.state.ppsById.append(ppsId, pps);
               spsBuffer.reset();
               ppsBuffer.reset();
            }
         }
         else if (spsBuffer.completed) {
            final SpsInfo sps = NalUnits.parseSps(4, spsBuffer.nalLength, (byte[])spsBuffer.nalData);
            seiQueue.setMaxSize(sps.maxNumReorderFrames);
            this.state.spsById.append(sps.seqParameterSetId, sps);
            spsBuffer.reset();
         }
         else if (ppsBuffer.completed) {
            final NalBitReader ppsReader = new NalBitReader((byte[])ppsBuffer.nalData, 4, ppsBuffer.nalLength);
            final int ppsId = ppsReader.readUnsignedExpGolomb();
            ppsReader.readUnsignedExpGolomb();
            ppsReader.skipBit();
            ppsReader.readBit();
            this.state.ppsById.append(ppsId, new PpsInfo(ppsId));
            ppsBuffer.reset();
         }
      }
      final NalUnitBuffer seiBuffer = this.seiBuffer;
      // An SEI unit is passed on only when endNalUnit reports a completed unit; the unescaped
      // length then bounds the scratch reader.
      if (seiBuffer.endNalUnit(discardPadding)) {
         final int unescapedLength = NalUnits.unescapeStream(seiBuffer.nalLength, (byte[])seiBuffer.nalData);
         final ParsableBytes nalScratch = this.nalScratch;
         nalScratch.reset(unescapedLength, (byte[])seiBuffer.nalData);
         nalScratch.setPosition(4);
         // The SEI is queued with the PES time of the NAL being closed.
         seiQueue.add(pesTimeUs, this.nalScratch);
      }
      final SampleReader state = this.state;
      final boolean formatWritten = this.formatWritten;
      // An access unit delimiter ends the pending sample.
      if (state.nalUnitType == 9) {
         // The first delimiter only opens a sample; metadata follows for later ones, once the
         // format exists.
         if (formatWritten && state.readingSample) {
            final long nalUnitStart = state.nalUnitStartPosition;
            // Example: a sample opens at 1000, a delimiter at 1500, the next NAL at 1506, and the
            // chunk ends at 1600. Then offset is 94, sampleOffset is 100 and the sample size is
            // 500.
            final int sampleOffset = offset + (int)(position - nalUnitStart);
            final long sampleTimeUs = state.sampleTimeUs;
            if (sampleTimeUs != -9223372036854775807L) {
               final long samplePosition = state.samplePosition;
               // A delimiter at the sample's own start would give a zero-size sample, so none is
               // written.
               if (nalUnitStart != samplePosition) {
                  final int flags = state.sampleIsKeyframe ? 1 : 0;
                  state.output.sampleMetadata(sampleTimeUs, flags, (int)(nalUnitStart - samplePosition), sampleOffset, null);
               }
            }
         }
         // The new sample starts at this delimiter and takes its time.
         state.samplePosition = state.nalUnitStartPosition;
         state.sampleTimeUs = state.nalUnitTimeUs;
         state.sampleIsKeyframe = false;
         state.readingSample = true;
      }
      final boolean randomAccess = state.randomAccessIndicator;
      final int nalUnitType = state.nalUnitType;
      // The flag is ORed across every NAL until the next delimiter: an IDR slice (type 5), or a
      // type 1 slice under random access, marks the sample as a keyframe.
      final boolean keyframe = state.sampleIsKeyframe = state.sampleIsKeyframe | (nalUnitType == 5 || (randomAccess && nalUnitType == 1));
      // 24 is not 1, 5 or 9, so a second flush without a new updateSampleState neither closes a
      // sample nor marks a keyframe again.
      state.nalUnitType = 24;
      if (keyframe) {
         this.needsFlush = false;
      }
   }

   @Override
   public final void onPacketStarted(final int n, final long timeUs) {
      this.timeUs = timeUs;
      // The bit is ORed in, so it stays set across packets until a keyframe clears it.
      this.needsFlush = ((n & 0x2) != 0x0 | this.needsFlush);
   }

   @Override
   public final void flushPending() {
      // Throws NullPointerException if initializeTrack has not run.
      this.trackOutput.getClass();
      final String tag = CrcTable.TAG;
      ((ReorderingSeiQueue)this.output.reorderingQueue).flush(0);
      // Closes the open NAL, then opens and closes a delimiter at bytesRead so the last pending
      // sample is emitted. For a sample from 1000 with bytesRead 1800, it gets size 800 and offset
      // 0.
      this.flushAccessUnit(0, this.bytesRead, this.timeUs, 0);
      this.updateSampleState(9, this.bytesRead, this.timeUs);
      this.flushAccessUnit(0, this.bytesRead, this.timeUs, 0);
   }

   @Override
   public final void initializeTrack(final ExtractorSink extractorOutput, final TrackIdGenerator idGenerator) {
      // An id must be generated before formatId and trackId are read; the assert calls check this.
      idGenerator.generateNewId();
      idGenerator.assertIdGenerated();
      this.streamId = idGenerator.formatId;
      idGenerator.assertIdGenerated();
      this.trackOutput = extractorOutput.track(idGenerator.trackId, 2);
      this.state = new SampleReader(this.trackOutput);
      // The output also builds its own tracks from the same generator.
      this.output.createTracks(extractorOutput, idGenerator);
   }

   @Override
   public final void consumeData(final ParsableBytes data) {
      this.trackOutput.getClass();
      final String tag = CrcTable.TAG;
      final int start = data.position;
      final int limit = data.limit;
      final byte[] bytes = data.data;
      // bytesRead is advanced by the whole chunk first, so positions below are computed as
      // bytesRead minus the bytes after a start code.
      this.bytesRead += (long)data.bytesLeft();
      // The whole chunk goes to the track before scanning; sample metadata later refers back to it
      // through offsets.
      this.trackOutput.sampleData(data.bytesLeft(), data);
      int offset = start;
      while (true) {
         final int nalUnitOffset = NalUnits.findNalUnit(bytes, offset, limit, this.scratchFlags);
         // No start code in the rest of the chunk: the bytes continue the current NAL, which stays
         // open for the next call.
         if (nalUnitOffset == limit) {
            if (!this.formatWritten) {
               this.spsBuffer.appendToNalUnit(offset, limit, bytes);
               this.ppsBuffer.appendToNalUnit(offset, limit, bytes);
            }
            this.seiBuffer.appendToNalUnit(offset, limit, bytes);
            return;
         }
         // The header byte follows the three-byte start code, and its low five bits give the NAL
         // type; for example, 0x65 gives 5.
         final int nalUnitType = bytes[nalUnitOffset + 3] & 0x1F;
         int startCodeLength = 3;
         int nalUnitStart = nalUnitOffset;
         if (nalUnitOffset > 0) {
            nalUnitStart = nalUnitOffset;
            // A zero before 00 00 01 makes a four-byte start code, so the NAL start moves back
            // one; for example, a match at index 10 becomes start 9.
            if (bytes[nalUnitOffset - 1] == 0) {
               startCodeLength = 4;
               nalUnitStart = nalUnitOffset - 1;
            }
         }
         final int lengthToNalUnit = nalUnitStart - offset;
         if (lengthToNalUnit > 0) {
            if (!this.formatWritten) {
               this.spsBuffer.appendToNalUnit(offset, nalUnitStart, bytes);
               this.ppsBuffer.appendToNalUnit(offset, nalUnitStart, bytes);
            }
            this.seiBuffer.appendToNalUnit(offset, nalUnitStart, bytes);
         }
         final int bytesWrittenPastPosition = limit - nalUnitStart;
         final long absolutePosition = this.bytesRead - bytesWrittenPastPosition;
         int discardPadding;
         // When the start code began before offset, the overlap is passed to endNalUnit as
         // discardPadding; for example, start 2 with offset 4 gives 2.
         if (lengthToNalUnit < 0) {
            discardPadding = -lengthToNalUnit;
         }
         else {
            discardPadding = 0;
         }
         this.flushAccessUnit(bytesWrittenPastPosition, absolutePosition, this.timeUs, discardPadding);
         this.updateSampleState(nalUnitType, absolutePosition, this.timeUs);
         // Scanning resumes at the header byte, which then goes into the buffers of the newly
         // opened NAL.
         offset = nalUnitStart + startCodeLength;
      }
   }

   @Override
   public final void reset() {
      this.bytesRead = 0L;
      this.needsFlush = false;
      this.timeUs = -9223372036854775807L;
      NalUnits.clearPrefixFlags(this.scratchFlags);
      this.spsBuffer.reset();
      this.ppsBuffer.reset();
      this.seiBuffer.reset();
      ((ReorderingSeiQueue)this.output.reorderingQueue).flush(0);
      final SampleReader state = this.state;
      if (state != null) {
         state.readingSample = false;
      }
   }
}
