package me.funky.aBroadcaster;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;
import org.bukkit.Server;
import org.junit.*;

public class MainTest {

	static final Path CONFIG = Paths.get("plugins/aBroadcaster/config.yml");

	// The stand-in console's output.
	static String run(InputStream input) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// This must be set before Server.main, whose Scanner wraps System.in at start. Neither
		// stream is restored afterwards.
		System.setIn(input);
		System.setOut(new PrintStream(out, true, "UTF-8"));
		Server.main(null);
		return out.toString("UTF-8");
	}

	// Starts with no config file.
	static String run(String lines) throws Exception {
		Files.deleteIfExists(CONFIG);
		return run(new ByteArrayInputStream(lines.getBytes()));
	}

	@Test
	public void enableAddsDefaultsAndKeepsValues() throws Exception {
		run("");
		// The second run skips the delete, so it starts from this partial file.
		Files.writeString(CONFIG, "server1: Kept");
		run(InputStream.nullInputStream());
		String config = Files.readString(CONFIG);
		assertTrue(config.contains("server1: Kept\n") && config.contains("server3: "));
	}

	@Test
	public void abmessageSendsPresetOrUsage() throws Exception {
		// The third line has two arguments. The expected usage line is what Server.main prints
		// when onCommand returns false.
		assertEquals("§6[Say] Join server 3!\n§c[Broadcast] Server 3 restarts\n/abmessage <s1-s5|b1-b5>\n",
				run("abmessage s3\nabmessage b3\nabmessage s1 s2"));
	}

	@Test
	public void sayNeedsPermission() throws Exception {
		assertEquals("[to Steve] §cYou are not allowed to use that command!\n", run("@Steve say hi"));
		// Each run builds a new player map, so Steve is made operator in the same input before he
		// speaks.
		assertEquals("§6[Say] hi there\n", run("op Steve\n@Steve say hi there"));
	}

	@Test
	public void broadcastJoinsWords() throws Exception {
		assertEquals("§c[Broadcast] hello all\n", run("broadcast hello all"));
	}

	@Test
	public void abreloadReadsEditedFile() throws Exception {
		InputStream edit = new InputStream() {
			// Returning -1 ends this stream once the file is rewritten, so SequenceInputStream
			// moves on to the real commands.
			public int read() throws IOException {
				Files.writeString(CONFIG, "say-prefix: '&2[New]'");
				return -1;
			}
		};
		// The console first reads after the start.
		assertEquals("§6Reloaded the Advanced Broadcaster config!\n§2[New] b\n",
				run(new SequenceInputStream(edit, new ByteArrayInputStream("abreload\nsay b".getBytes()))));
	}
}
