/*
 * Parses a stream in six stages tracked by h: states 0 to 4 read the header parts in a fixed
 * order, each step moving to the next state and returning 0, and state 5 reads frames. The framing
 * stage fills a 32768-byte buffer, writes the bytes between one frame start and the next to the
 * track output g, and commits each finished sample with a time derived from its sample number.
 * a(j_2) must be called before reading, because the framing stage checks g and the setup stage
 * passes a result to f. a(long, long) resets the stages or hands the time to the seeker so reading
 * can resume after a jump.
 */
package com.applovin.exoplayer2.e.b;

import androidx.annotation.Nullable;

import com.applovin.exoplayer2.e.h_2;
import com.applovin.exoplayer2.e.i_2;
import com.applovin.exoplayer2.e.j_2;
import com.applovin.exoplayer2.e.l_2;
import com.applovin.exoplayer2.e.m_2;
import com.applovin.exoplayer2.e.n_2;
import com.applovin.exoplayer2.e.o_2;
import com.applovin.exoplayer2.e.p_2;
import com.applovin.exoplayer2.e.u_2;
import com.applovin.exoplayer2.e.v_2;
import com.applovin.exoplayer2.e.x_2;
import com.applovin.exoplayer2.l.ai_2;
import com.applovin.exoplayer2.l.y_2;

import java.io.IOException;

public final class b implements h_2 {

    public static final l_2 a = new androidx.compose.ui.text.input.StatelessCallback(5);

    /**
     * True when bit 1 of the constructor flags is set; its negation goes to n_2.b, so flags 1
     * gives false there.
     */
    private final boolean d;

    private final m_2.a_2 e;

    /**
     * Both are set by a(j_2); g is output track 0 of type 1 and receives the header format and all
     * sample data.
     */
    private j_2 f;
    private x_2 g;
    /**
     * Created only in b(long, long) when the length is known and j.j is above 0; while it reports
     * pending work, frame reading is handed to it.
     */
    private a_2 m;
    /**
     * Parser state: 0 to 4 read header parts in order, 5 reads frames, and any other value makes
     * the read step throw IllegalStateException.
     */
    private int h;
    @Nullable
    private com.applovin.exoplayer2.g.a_2 i;
    private p_2 j;
    /**
     * Minimum byte distance from one frame start before the next start is searched for, never
     * below 6.
     */
    private int k;
    private int l;
    /**
     * Fixed 42-byte header area filled in state 1 and later passed into the track format in state
     * 3.
     */
    private final byte[] b;
    /**
     * Frame buffer over a 32768-byte array; unsent bytes are moved back to its start when fewer
     * than 16 remain.
     */
    private final y_2 c;
    /**
     * Bytes of the current sample already written to g; reset to 0 whenever a sample is committed
     * or the parser is reset.
     */
    private int n;
    /**
     * Sample number of the current frame; -1 means it must be read from the input before any frame
     * bytes are consumed.
     */
    private long o;

    public b() {
        this(0);
    }

    public b(int flags) {
        this.d = (flags & 1) != 0;
        this.e = new m_2.a_2();
        this.h = 0;
        this.b = new byte[42];
        this.c = new y_2(new byte[32768], 0);
    }

    /**
     * Fills all 42 bytes of b from the input, calls the input's a(), then moves to state 2.
     */
    private void c(i_2 input) throws IOException {
        input.d(this.b, 0, this.b.length);
        input.a();
        this.h = 2;
    }

    private void d(i_2 input) throws IOException {
        n_2.b(input);
        this.h = 3;
    }

    /**
     * Stores the nullable result of n_2.b for use with b when the track format is built, then
     * moves to state 1.
     */
    private void b(i_2 input) throws IOException {
        this.i = n_2.b(input, !this.d);
        this.h = 1;
    }

    private static h_2[] b() {
        return new h_2[]{new b()};
    }

    public static h_2[] d() {
        return b();
    }

    // Returns the sample number of the next frame found in data, or -1 if none was found.
    private long a(y_2 data, boolean endOfInput) {
        boolean found;
        com.applovin.exoplayer2.l.a_2.b(this.j);
        int frameOffset = data.c();
        // First pass: each candidate offset needs at least 16 bytes after it, so a buffer with 20
        // readable bytes tests only the first five offsets.
        while (frameOffset <= data.b() - 16) {
            data.d(frameOffset);
            if (m_2.a(data, this.j, this.l, this.e)) {
                data.d(frameOffset);
                return this.e.a;
            }
            frameOffset++;
        }
        // Before end of input the position is left at the first untested offset, so the next call
        // appends data and resumes there.
        if (!endOfInput) {
            data.d(frameOffset);
            return -1L;
        }
        // At end of input the remaining offsets are also tested with only k bytes required after
        // each, since no more data will come.
        while (frameOffset <= data.b() - this.k) {
            data.d(frameOffset);
            boolean frameFound = false;
            // A frame check that runs past the data counts as no match, whether it throws
            // IndexOutOfBoundsException or leaves the position beyond the end.
            try {
                found = m_2.a(data, this.j, this.l, this.e);
            } catch (IndexOutOfBoundsException unused) {
                found = false;
            }
            if (data.c() <= data.b()) {
                frameFound = found;
            }
            if (frameFound) {
                data.d(frameOffset);
                return this.e.a;
            }
            frameOffset++;
        }
        // No frame start found: the position is moved to the end so all remaining bytes belong to
        // the current sample.
        data.d(data.b());
        return -1L;
    }

    /**
     * Calls n_2.a until it reports the last part, replacing j with the holder's value after each
     * pass, so j reflects all parts read.
     */
    private void e(i_2 input) throws IOException {
        n_2.a_2 holder = new n_2.a_2(this.j);
        boolean done = false;
        while (!done) {
            done = n_2.a(input, holder);
            this.j = ai_2.a(holder.a);
        }
        com.applovin.exoplayer2.l.a_2.b(this.j);
        // For example j.c of 0 gives 6, and j.c of 14 gives 14.
        this.k = Math.max(this.j.c, 6);
        // The format sent to g uses b, so state 1 must have filled it first.
        ai_2.a(this.g).a(this.j.a(this.b, this.i));
        this.h = 4;
    }

    /**
     * Keeps l for frame checks and seeking, hands f the seek description for the current position
     * and length, then enters state 5.
     */
    private void f(i_2 input) throws IOException {
        this.l = n_2.c(input);
        ai_2.a(this.f).a(b(input.c(), input.d()));
        this.h = 5;
    }

    @Override
    public void c() {
    }

    private v_2 b(long position, long length) {
        com.applovin.exoplayer2.l.a_2.b(this.j);
        p_2 metadata = this.j;
        // Three cases in priority order: a non-null j.k gives an o_2; a known length (not -1) with
        // j.j above 0 gives the a_2 seeker, kept in m; otherwise a v_2.b built from j.a().
        if (metadata.k != null) {
            return new o_2(metadata, position);
        }
        if (length != -1 && metadata.j > 0) {
            a_2 seeker = new a_2(metadata, this.l, position, length);
            this.m = seeker;
            return seeker.a();
        }
        return new v_2.b(metadata.a());
    }

    /**
     * Position 0 restarts at state 0 so the headers are parsed again; any other position passes
     * timeUs to the seeker if one exists.
     */
    @Override
    public void a(long position, long timeUs) {
        if (position == 0) {
            this.h = 0;
        } else {
            a_2 seeker = this.m;
            if (seeker != null) {
                seeker.a(timeUs);
            }
        }
        // A nonzero time sets o to -1 so the next frame read first fetches the sample number from
        // the input; time 0 starts at sample 0.
        this.o = timeUs != 0 ? -1L : 0L;
        this.n = 0;
        this.c.a(0);
    }

    @Override
    public void a(j_2 output) {
        this.f = output;
        this.g = output.a(0, 1);
        output.a();
    }

    /**
     * Calls n_2.a with false on the input, then returns the answer of n_2.a on it.
     */
    @Override
    public boolean a(i_2 input) throws IOException {
        n_2.a(input, false);
        return n_2.a(input);
    }

    // Advances the parser by one step according to the current state.
    @Override
    public int a(i_2 input, u_2 seekPosition) throws IOException {
        // Each call runs exactly one step of the current state, so the caller calls repeatedly
        // until a value other than 0 comes back.
        int state = this.h;
        if (state == 0) {
            b(input);
            return 0;
        } else if (state != 1) {
            if (state == 2) {
                d(input);
                return 0;
            } else if (state == 3) {
                e(input);
                return 0;
            } else if (state == 4) {
                f(input);
                return 0;
            } else if (state == 5) {
                return b(input, seekPosition);
            } else {
                throw new IllegalStateException();
            }
        } else {
            c(input);
            return 0;
        }
    }

    /**
     * Reads one buffer's worth and writes whole or partial frames to g, committing a sample each
     * time the next frame start is found; returns -1 only when input ends with no buffered bytes
     * left.
     */
    private int b(i_2 input, u_2 seekPosition) throws IOException {
        boolean endOfInput;
        com.applovin.exoplayer2.l.a_2.b(this.g);
        com.applovin.exoplayer2.l.a_2.b(this.j);
        a_2 seeker = this.m;
        if (seeker != null && seeker.b()) {
            return this.m.a(input, seekPosition);
        }
        // After a reset with nonzero time, the sample number is read first and the call returns 0
        // without touching the buffer.
        if (this.o == -1) {
            this.o = m_2.a(input, this.j);
            return 0;
        }
        int limit = this.c.b();
        // Reads at most the free space behind the current limit; for a limit of 30000, up to 2768
        // bytes.
        if (limit < 32768) {
            int bytesRead = input.a(this.c.d(), limit, 32768 - limit);
            endOfInput = bytesRead == -1;
            if (!endOfInput) {
                this.c.c(limit + bytesRead);
            } else if (this.c.a() == 0) {
                a();
                return -1;
            }
        } else {
            endOfInput = false;
        }
        int frameStart = this.c.c();
        int pendingBytes = this.n;
        int minFrameSize = this.k;
        // Skipping up to k bytes of the current sample keeps the scan from matching inside that
        // sample's own start; with k 14 and n 0, 14 bytes are skipped, or fewer if fewer remain.
        if (pendingBytes < minFrameSize) {
            y_2 buffer = this.c;
            buffer.e(Math.min(minFrameSize - pendingBytes, buffer.a()));
        }
        // Everything from frameStart to where the scan stopped belongs to the current sample and
        // is written to g, growing n.
        long nextSampleNumber = a(this.c, endOfInput);
        int length = this.c.c() - frameStart;
        this.c.d(frameStart);
        this.g.a(this.c, length);
        this.n += length;
        // A found frame start closes the current sample: it is committed with the old sample
        // number, then n restarts and o takes the new frame's sample number.
        if (nextSampleNumber != -1) {
            a();
            this.n = 0;
            this.o = nextSampleNumber;
        }
        // Fewer than 16 unsent bytes are moved to index 0, so the next read appends behind them
        // and the first scan pass has room to test them.
        if (this.c.a() < 16) {
            int remaining = this.c.a();
            System.arraycopy(this.c.d(), this.c.c(), this.c.d(), 0, remaining);
            this.c.d(0);
            this.c.c(remaining);
        }
        return 0;
    }

    /**
     * Converts the sample number to microseconds by multiplying by 1000000 before dividing, e.g.
     * 88200 with a divisor of 44100 gives 2000000; it is then committed with flag 1, size n and
     * offset 0.
     */
    private void a() {
        long timeUs = this.o * 1000000 / ai_2.a(this.j).e;
        ai_2.a(this.g).a(timeUs, 1, this.n, 0, null);
    }
}
