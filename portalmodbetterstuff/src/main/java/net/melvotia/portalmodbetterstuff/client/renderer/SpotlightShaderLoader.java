/*
 * Builds a GLSL 1.20 program once and binds it around draw calls. The program keeps only the top
 * quarter of a mesh, with a bright centre over a colour uniform and alpha that fades outward.
 * Callers wrap drawing in startShader and stopShader. The first startShader compiles and links
 * both stages, and the programId states from the class comment decide whether later calls bind
 * anything.
 */
package net.melvotia.portalmodbetterstuff.client.renderer;

import org.lwjgl.opengl.GL20;

/**
 * programId keeps three states. 0 means not built yet, a positive value means linked and ready,
 * and -1 means the build threw or did not link; after -1 nothing is retried and nothing is bound.
 */
public class SpotlightShaderLoader {

	public static int programId = 0;

	/**
	 * u_color is looked up and set only after binding, because a uniform is written to the program
	 * in use. When programId is -1, nothing is bound, and the following draw runs with whatever
	 * program was current before.
	 */
	public static void startShader(float r, float g, float b) {
		if (programId == 0) init();
		if (programId > 0) {
			GL20.glUseProgram(programId);
			int colorLoc = GL20.glGetUniformLocation(programId, "u_color");
			GL20.glUniform3f(colorLoc, r, g, b);
		}
	}

	/**
	 * Selects program 0 whatever programId holds, so it works the same after a failed build.
	 */
	public static void stopShader() {
		GL20.glUseProgram(0);
	}

	private static void init() {
		try {
			// The vertex stage passes on the untransformed vertex position, so the fragment stage
			// works in the mesh's own units.
			String vert = "#version 120\n" +
					"varying vec3 v_localPos;\n" +
					"void main() {\n" +
					"    v_localPos = gl_Vertex.xyz;\n" +
					"    gl_Position = gl_ModelViewProjectionMatrix * gl_Vertex;\n" +
					"}";

			// Fragments below local y 0.75 are dropped and the remaining band is rescaled, e.g. y
			// 0.875 becomes localY 0.5. Distance is measured from (x 0.5, localY 0.5). A white
			// core near the centre is mixed over u_color times 1.6, and alpha is core plus glow,
			// capped at 1.
			String frag = "#version 120\n" +
					"varying vec3 v_localPos;\n" +
					"uniform vec3 u_color;\n" +
					"void main() {\n" +
					"    // Si on est en dessous des 4 pixels du haut (12/16 = 0.75), on ignore le pixel\n" +
					"    if (v_localPos.y < 0.75) {\n" +
					"        discard;\n" +
					"    }\n" +
					"    \n" +
					"    // Normalisation de l'axe Y pour la bande de 4 pixels (0.0 en bas de la bande, 1.0 tout en haut)\n" +
					"    float localY = (v_localPos.y - 0.75) / 0.25;\n" +
					"    \n" +
					"    // Positionnement 2D (UV) centr\u00c3\u00a9 au milieu du mini-n\u00c3\u00a9on\n" +
					"    vec2 uv = vec2(v_localPos.x - 0.5, localY - 0.5);\n" +
					"    float dist = length(uv);\n" +
					"    \n" +
					"    // Coeur blanc ultra-lumineux au centre du tube\n" +
					"    float core = smoothstep(0.15, 0.0, dist);\n" +
					"    \n" +
					"    // Lueur diffuse tout autour\n" +
					"    float glow = smoothstep(0.5, 0.05, dist);\n" +
					"    \n" +
					"    // Mix des couleurs pour l'effet n\u00c3\u00a9on satur\u00c3\u00a9\n" +
					"    vec3 finalColor = mix(u_color * 1.6, vec3(1.0, 1.0, 1.0), core * 0.9);\n" +
					"    float finalAlpha = clamp(glow + core, 0.0, 1.0);\n" +
					"    \n" +
					"    gl_FragColor = vec4(finalColor, finalAlpha);\n" +
					"}";

			int vId = GL20.glCreateShader(GL20.GL_VERTEX_SHADER);
			GL20.glShaderSource(vId, vert);
			GL20.glCompileShader(vId);

			int fId = GL20.glCreateShader(GL20.GL_FRAGMENT_SHADER);
			GL20.glShaderSource(fId, frag);
			GL20.glCompileShader(fId);

			// programId takes the handle before the link check, so a failed link then leaves it at
			// -1 rather than at an unlinked handle.
			programId = GL20.glCreateProgram();
			GL20.glAttachShader(programId, vId);
			GL20.glAttachShader(programId, fId);
			GL20.glLinkProgram(programId);
			// GL reports a failed compile or link through the status, not by throwing.
			if (GL20.glGetProgrami(programId, GL20.GL_LINK_STATUS) == 0) programId = -1;
		} catch (Exception e) {
			System.out.println("[PORTALMOD] Impossible de charger le shader n\u00c3\u00a9on haut.");
			programId = -1;
		}
	}
}
