#ifdef GL_ES
precision mediump float;
#endif

varying vec4 v_color;
varying vec2 v_texCoords;
uniform sampler2D u_texture;  // unit 0: offscreen buffer of drops
uniform sampler2D u_backdrop; // unit 1: background
uniform float u_width;
uniform float u_height;

void main() {
	// The buffer is drawn flipped (negative height); the backdrop is a plain image.
	vec2 bc = vec2(v_texCoords.x * u_width, (1.0 - v_texCoords.y) * u_height);
	float a = texture2D(u_texture, v_texCoords).a;
	float mask = step(0.5, a);
	// alpha gradient of the drops, for a small refraction shift
	float d = 0.004;
	float gx = texture2D(u_texture, v_texCoords + vec2(d, 0.0)).a - texture2D(u_texture, v_texCoords - vec2(d, 0.0)).a;
	float gy = texture2D(u_texture, v_texCoords + vec2(0.0, d)).a - texture2D(u_texture, v_texCoords - vec2(0.0, d)).a;
	vec2 shift = vec2(gx, -gy) * 0.05 + (bc - 0.5) * (a - 0.5) * 0.06;
	vec4 plain = texture2D(u_backdrop, bc);
	vec4 drop = texture2D(u_backdrop, bc - shift * mask);
	gl_FragColor = mix(plain, drop, mask) * v_color;
}
