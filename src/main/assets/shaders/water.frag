#ifdef GL_ES
precision mediump float;
#endif

varying vec4 v_color;
uniform float time;
uniform vec2 resolution;
uniform vec2 mouse;

void main() {
	vec2 p = gl_FragCoord.xy / resolution;
	float w = sin(p.x * 20.0 + time * 2.0) + sin(p.y * 14.0 - time * 1.5) + sin((p.x + p.y) * 9.0 + time);
	vec3 water = vec3(0.05, 0.25, 0.45) + 0.06 * w;
	// mouse is a touch position in screen pixels, y pointing down
	vec2 m = vec2(mouse.x, resolution.y - mouse.y) / resolution;
	float glow = 1.0 - smoothstep(0.0, 0.25, distance(p, m));
	gl_FragColor = vec4(water + 0.35 * glow, 1.0) * v_color;
}
