#!/usr/bin/env python3
"""Writes the game's placeholder assets (standard library only): run from the assets folder with
the path of libGDX's gdx jar, e.g.  python3 make_placeholders.py ~/.m2/.../gdx-1.12.1.jar
The atlas holds a region for every sprite name in ../src/main/java. Each image is one solid shape; buttons that carry no label of their own get a word drawn with the
bitmap font copied from the jar (sans.fnt). Sounds and music are short silent MP3s."""
import colorsys, os, re, struct, sys, zipfile, zlib

W, BLACK, DARK, LIGHT = (255, 255, 255), (0, 0, 0), (40, 44, 62), (229, 229, 229)

# name: (width, height, shape, colour, word). White shapes are the ones the code tints.
UI = {
    'abilties': (128, 128, 'round', W, 'ABILITIES'), 'traits_button': (128, 128, 'round', W, 'TRAITS'),
    'energy_button': (128, 128, 'round', W, 'ENERGY'), 'challenges_button': (128, 128, 'round', W, 'CHALLENGES'),
    'icon_players_info': (128, 128, 'round', W, 'PLAYERS'),
    'time_slow': (128, 128, 'circle', W, 'SLOW'), 'time_fast': (128, 128, 'circle', W, 'FAST'),
    'time_blazing': (128, 128, 'circle', W, 'BLAZING'),
    'tick_button': (128, 128, 'circle', (1, 153, 1), 'YES'), 'cross_button': (128, 128, 'circle', (208, 57, 37), 'NO'),
    'question_mark_button': (128, 128, 'circle', (43, 158, 210), 'HELP'),
    'info_button': (128, 128, 'circle', (51, 51, 255), 'INFO'),
    'back_button': (128, 128, 'round', (150, 150, 150), 'BACK'),
    'arror_button': (128, 128, 'circle', (98, 184, 69), 'UP'),
    'expand_button': (128, 128, 'round', (98, 184, 69), 'MORE'),
    'contract_button': (128, 128, 'round', (226, 149, 55), 'LESS'),
    'gears_button': (128, 128, 'round', (150, 150, 150), 'MENU'),
    'upgrade_menu': (128, 128, 'round', (153, 51, 255), 'EVOLVE'),
    'message': (128, 128, 'round', (1, 153, 1), 'SEND'),
    'kick_icon': (128, 128, 'round', (208, 57, 37), 'KICK'),
    'lock': (80, 32, 'round', (66, 66, 66), 'LOCKED'),
    'popup_forward_button': (128, 128, 'round', (1, 153, 1), 'NEXT'),
    'button': (192, 64, 'round', (171, 222, 227), None), 'button_pressed': (192, 64, 'round', (226, 149, 55), None),
    'panel': (160, 200, 'round', LIGHT, None), 'pathogen_panel': (160, 200, 'round', (242, 240, 161), None),
    'tier_background': (512, 128, 'round', LIGHT, None), 'story_background': (320, 180, 'rect', DARK, None),
    'traits_background': (128, 128, 'rect', DARK, None), 'challenges_background': (256, 64, 'rect', (30, 70, 70), None),
    'energy_background': (128, 128, 'rect', (70, 64, 20), None),
    'increasing_bar': (256, 32, 'round', W, None), 'increasing_bar_inside': (256, 32, 'rect', W, None),
    'stack_icon_bg': (128, 128, 'circle', W, None), 'rotation_gem_background': (128, 128, 'circle', W, None),
    'rotation_gem_spinner': (128, 128, 'ring', W, None), 'dashed_circle': (128, 128, 'ring', W, None),
    'white_circle': (128, 128, 'circle', W, None), 'white_circle_inverse_gradient': (128, 128, 'circle', W, None),
    'white_circle_with_gradient': (128, 128, 'circle', W, None), 'white_square': (16, 16, 'rect', W, None),
    'invisible_texture': (4, 4, 'none', W, None), 'loading_rotating': (128, 128, 'triangle', LIGHT, None),
    'scrolling_arrow': (64, 64, 'triangle', LIGHT, None), 'help_icon': (128, 128, 'circle', (43, 158, 210), None),
    'healthy_icon': (128, 128, 'circle', W, None), 'infected_icon': (128, 128, 'triangle', W, None),
    'reaped_icon': (128, 128, 'diamond', W, None),
    'virus_icon': (128, 128, 'circle', W, None), 'bacteria_icon': (128, 128, 'round', W, None),
    'nanobot_icon': (128, 128, 'diamond', W, None), 'quantum_entity': (128, 128, 'triangle', W, None),
    'soul_gem_icon': (128, 128, 'diamond', W, None), 'world_gem_icon': (128, 128, 'circle', W, None),
    'gaia_gem_icon': (128, 128, 'triangle', W, None), 'lighting_bolt_icon': (64, 128, 'diamond', W, None),
    'port_airplane': (64, 64, 'triangle', W, None), 'port_boats': (64, 64, 'round', W, None),
    'star': (128, 128, 'diamond', (255, 250, 200), None), 'full_version': (128, 128, 'diamond', (238, 196, 40), None),
    'shop_full_version': (128, 128, 'diamond', (238, 196, 40), 'FULL VERSION'), 'shop_planet_bomb': (128, 128, 'circle', (208, 57, 37), 'PLANET BOMB'),
    'shop_unlock_virus': (128, 128, 'circle', (128, 255, 1), 'VIRUS'), 'shop_unlock_bacteria': (128, 128, 'round', (75, 235, 168), 'BACTERIA'),
    'shop_unlock_nanobots': (128, 128, 'diamond', (43, 158, 210), 'NANOBOTS'), 'shop_unlock_quantum': (128, 128, 'circle', (153, 51, 255), 'QUANTUM'),
    'planet_earth': (192, 192, 'circle', (43, 158, 210), None), 'planet_highlow': (192, 192, 'circle', (226, 149, 55), None),
    'planet_melkar': (192, 192, 'circle', (202, 93, 163), None),
    # Areas: an area's image box is where it takes taps (less the touch padding that its set-up screen gives it, the
    # last number, which the shape keeps clear), so each box's proportions keep it off its neighbours' boxes where
    # ContinentSelectScreen and ScenarioSetupScreen place them; sized about 1/3 of their height on a 1080 px screen, in
    # light colours whose black word still reads at the half alpha and the dark tint of a locked area that they get.
    'area_terra_earth': (100, 100, 'round', (100, 190, 230), 'WORLD', 0.12), 'area_terra_africa': (66, 120, 'round', (235, 185, 50), 'AFRICA', 0),
    'area_terra_america': (216, 270, 'round', (245, 125, 100), 'AMERICA', 0.1), 'area_terra_asia': (184, 245, 'round', (150, 220, 110), 'ASIA', 0),
    'area_terra_europe': (174, 112, 'round', (150, 160, 255), 'EUROPE', 0.2), 'area_highlow': (106, 71, 'round', (235, 160, 70), 'HIGHLOW', 0),
    'area_loka': (112, 132, 'round', (185, 140, 250), 'LOKA', 0), 'area_techi': (100, 153, 'round', (75, 235, 168), 'TECHI', 0),
    'area_tribla': (136, 136, 'round', (245, 120, 140), 'TRIBLA', 0),
    'team_anger': (128, 128, 'circle', (229, 65, 92), None), 'team_deceit': (128, 128, 'circle', (128, 255, 1), None),
    'team_vibrant': (128, 128, 'circle', (51, 51, 255), None),
    'mp_chat': (128, 128, 'round', W, None), 'mp_clan': (128, 128, 'triangle', W, None), 'mp_host': (128, 128, 'diamond', W, None),
    'mp_list': (128, 128, 'rect', W, None), 'mp_powers': (128, 128, 'circle', W, None), 'mp_profile': (128, 128, 'ring', W, None),
    'mp_ranks': (128, 128, 'diamond', W, None), 'mp_search': (128, 128, 'circle', W, None), 'mp_vs': (128, 128, 'triangle', W, None),
}
GAME = {
    'ship_abduction': (128, 64, 'circle', W, None), 'ship_attack': (128, 64, 'triangle', W, None),
    'ship_bombship': (128, 64, 'diamond', W, None), 'ship_energy': (128, 64, 'round', W, None),
    'ship_laser': (128, 64, 'rect', W, None), 'ship_mothership': (192, 96, 'circle', W, None),
    'abduction_beam': (64, 128, 'triangle', W, None), 'energy_beam': (32, 128, 'rect', W, None),
    'laser_big': (16, 128, 'rect', W, None), 'laser_quick': (8, 128, 'rect', (208, 57, 37), None),
    'resistance_beam': (16, 128, 'rect', W, None), 'biodome': (128, 128, 'circle', (171, 222, 227), None),
    'blast_wave': (128, 128, 'ring', W, None), 'invisible_border': (128, 128, 'ring', W, None),
    'drift': (64, 64, 'circle', W, None), 'nuclear_diaster': (128, 128, 'circle', W, None),
    'skull_death_text': (64, 64, 'round', W, None), 'boat': (64, 32, 'round', (240, 240, 240), None),
    'plane': (64, 64, 'triangle', (240, 240, 240), None), 'person': (32, 64, 'round', (255, 143, 108), None),
    'boost': (96, 96, 'circle', (218, 165, 32), 'BOOST'), 'country_sabtage_icon': (96, 96, 'circle', (208, 57, 37), 'SABOTAGE'),
    'infected_migration_icon': (96, 96, 'circle', (1, 153, 1), 'MIGRATE'),
    'reignite_country_icon': (96, 96, 'circle', (226, 149, 55), 'REIGNITE'),
    'steal_country_energy_icon': (96, 96, 'circle', (153, 51, 255), 'STEAL'),
}
GAME.update({'lighting_%d' % i: (32, 128, 'diamond', (240, 240, 39), None) for i in range(1, 6)})
SOUNDS = ['up_sounds/%s.mp3' % n for n in '''
    abduction_beam ability_active air_swoosh attack_ship bank_hack biobomb boost camera_shutter
    camera_shutter_reverse chicken clang clang_opposite clapping country_interaction_icon_shown
    drift earth_quake emp energy_active energy_steal_pressed explosion_1 explosion_2 laser_cannon
    laser_shot lighting_1 lighting_2 lighting_3 migration mothership opposite_world
    planet_atmosphere reigite research_sabotage reset resistance_beam sacrifice souls swoosh_low
    thunder_1 thunder_2 time_changed trait_active
'''.split()] + ['up_music/%s.mp3' % n for n in '''
    distant_294_-_02_-_liquid_air distant_294_-_07_-_turnera_diffusa
    distant_294_-_08_-_deep_in_the_nowhere distant_294_-_10_-_high_voltage_transmission_tower
    distant_294_-_worst_trip menu_music
'''.split()]  # the code's names ("up_sounds/abduction_ship.mp3" is played from mothership.mp3)
def png(path, w, h, rgba):
    raw = b''.join(b'\0' + bytes(rgba[y * w * 4:(y + 1) * w * 4]) for y in range(h))
    chunk = lambda t, d: struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d))
    with open(path, 'wb') as f:
        f.write(b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', w, h, 8, 6, 0, 0, 0))
                + chunk(b'IDAT', zlib.compress(raw, 9)) + chunk(b'IEND', b''))


def read_png(data):
    """Decodes an 8-bit PNG (palette or RGBA) to RGBA rows; enough for the font page."""
    pos, idat, pal, trns = 8, b'', [], b''
    while pos < len(data):
        n, t = struct.unpack('>I4s', data[pos:pos + 8]); d = data[pos + 8:pos + 8 + n]; pos += 12 + n
        if t == b'IHDR': w, h, depth, ctype = struct.unpack('>IIBB', d[:10])
        elif t == b'PLTE': pal = [d[i:i + 3] for i in range(0, n, 3)]
        elif t == b'tRNS': trns = d
        elif t == b'IDAT': idat += d
    bpp = {3: 1, 6: 4, 2: 3, 0: 1, 4: 2}[ctype]; raw = zlib.decompress(idat); stride = w * bpp
    prev, out = bytearray(stride), []
    for y in range(h):
        f, line = raw[y * (stride + 1)], bytearray(raw[y * (stride + 1) + 1:(y + 1) * (stride + 1)])
        for i in range(stride):
            a, b, c = line[i - bpp] if i >= bpp else 0, prev[i], prev[i - bpp] if i >= bpp else 0
            p = a + b - c; pa, pb, pc = abs(p - a), abs(p - b), abs(p - c)
            line[i] = (line[i] + [0, a, b, (a + b) // 2, a if pa <= pb and pa <= pc else b if pb <= pc else c][f]) & 255
        row = []
        for x in range(w):
            if ctype == 3:
                i = line[x]; row.append(tuple(pal[i]) + (trns[i] if i < len(trns) else 255,))
            elif ctype == 6: row.append(tuple(line[x * 4:x * 4 + 4]))
            else: raise ValueError('unsupported PNG colour type')
        out.append(row); prev = line
    return out


class Font:
    def __init__(self, fnt, page):
        self.chars = {}
        for l in fnt.splitlines():
            if l.startswith('char '):
                v = dict((k, int(x)) for k, x in re.findall(r'(\w+)=(-?\d+)', l)); self.chars[v['id']] = v
        self.page = read_png(page)

    def width(self, text):
        return sum(self.chars[ord(c)]['xadvance'] for c in text)

    def draw(self, img, w, h, text, colour, scale, cy):
        # Words wrap onto lines that fit the width; the lines are centred on cy.
        lines = []
        for word in text.split():
            if lines and self.width(lines[-1] + ' ' + word) * scale <= w - 8: lines[-1] += ' ' + word
            else: lines.append(word)
        for n, line in enumerate(lines):
            self.line(img, w, h, line, colour, scale, int(cy - (14 + 18 * (len(lines) - 1)) * scale / 2) + 18 * scale * n)

    def line(self, img, w, h, text, colour, scale, y0):
        x = (w - self.width(text) * scale) // 2
        for c in text:
            g = self.chars[ord(c)]
            for gy in range(g['height'] * scale):
                for gx in range(g['width'] * scale):
                    a = self.page[g['y'] + gy // scale][g['x'] + gx // scale][3]
                    px, py = x + g['xoffset'] * scale + gx, y0 + g['yoffset'] * scale + gy
                    if a and 0 <= px < w and 0 <= py < h:
                        i = (py * w + px) * 4
                        for k in range(3): img[i + k] = (colour[k] * a + img[i + k] * (255 - a)) // 255
            x += g['xadvance'] * scale


def inside(shape, x, y, w, h):
    u, v = (x + 0.5) / w * 2 - 1, (y + 0.5) / h * 2 - 1  # -1..1 across the box, y down
    if shape == 'rect': return True
    if shape == 'circle': return u * u + v * v <= 1
    if shape == 'ring': return 0.6 <= u * u + v * v <= 1
    if shape == 'diamond': return abs(u) + abs(v) <= 1
    if shape == 'triangle': return abs(u) <= (v + 1) / 2
    if shape == 'frame':
        t = min(w, h) * 0.15
        return inside('round', x, y, w, h) and not (t <= x < w - t and t <= y < h - t)
    if shape == 'round':
        r = min(w, h) * 0.2; cx, cy = min(max(x + 0.5, r), w - r), min(max(y + 0.5, r), h - r)
        return (x + 0.5 - cx) ** 2 + (y + 0.5 - cy) ** 2 <= r * r
    return False


def draw(spec, font):
    w, h, shape, colour, word = spec[:5]
    d = int(h * spec[5]) if len(spec) > 5 else 0  # an area's shape keeps clear of its box by its touch padding
    img = bytearray(w * h * 4)
    for y in range(h):
        for x in range(w):
            if inside(shape, x - d, y - d, w - 2 * d, h - 2 * d): img[(y * w + x) * 4:(y * w + x + 1) * 4] = bytes(colour) + b'\xff'
    if word:
        # The ink that stands out more from the colour: black where its relative luminance is above 0.18, else white.
        lum = sum(k * (v / 3295 if v <= 10 else ((v / 255 + 0.055) / 1.055) ** 2.4) for k, v in zip((0.2126, 0.7152, 0.0722), colour))
        ink = BLACK if lum > 0.18 else W
        if len(spec) > 5:  # an area's lock and stars sit in its middle (about 20 px high here): the word goes above them
            font.draw(img, w, h, word, ink, 1, (d + h / 2 - 10) / 2)
        else:
            font.draw(img, w, h, word, ink, 2 if font.width(word) * 2 <= w * 0.8 else 1, h / 2)
    return img


def main(jar):
    with zipfile.ZipFile(jar) as z:
        fnt = z.read('com/badlogic/gdx/utils/lsans-15.fnt'); page = z.read('com/badlogic/gdx/utils/lsans-15.png')
    open('sans.fnt', 'wb').write(fnt); open('lsans-15.png', 'wb').write(page)  # the .fnt names its page lsans-15.png
    font = Font(fnt.decode(), page)
    specs = {'ui/' + k: v for k, v in UI.items()}
    specs.update({'game/' + k: v for k, v in GAME.items()})
    # Every sprite name the code asks for; each trabile icon (trait, ability, booster, easter egg: a button with no
    # label of its own, drawn about twice this size) gets its own colour and its name.
    src, names = os.path.join(os.path.dirname(os.path.abspath(__file__)), '..', 'src', 'main', 'java'), set()
    for root, _, files in os.walk(src):
        for f in files:
            if f.endswith('.java'):
                names.update(re.findall(r'"((?:ui|game|trabiles)/[\w.-]*[^_"])"', open(os.path.join(root, f), encoding='utf-8').read()))
    for i, n in enumerate(sorted(n for n in names if n.startswith('trabiles/'))):
        r, g, b = colorsys.hsv_to_rgb((i * 0.618034) % 1, 0.75, 0.95)
        specs[n] = (112, 112, 'round', (int(r * 255), int(g * 255), int(b * 255)), ' '.join(w.capitalize() for w in re.split('[_-]', n[9:])))
    for n in sorted(names - set(specs)):
        print('no placeholder described for', n, '(drawn as a grey square)'); specs[n] = (64, 64, 'round', LIGHT, None)
    # Shelf packing onto one power-of-two page, 2 px apart.
    order = sorted(specs, key=lambda n: (-specs[n][1], n))
    for pw, ph in [(512, 512), (1024, 512), (1024, 1024), (2048, 1024), (2048, 2048)]:
        x = y = row = 0; pos = {}
        for n in order:
            w, h = specs[n][:2]
            if x + w > pw: x, y, row = 0, y + row + 2, 0
            pos[n] = (x, y); x += w + 2; row = max(row, h)
        if y + row <= ph: break
    page_img = bytearray(pw * ph * 4)
    lines = ['', 'upee_atlas.png', 'size: %d,%d' % (pw, ph), 'format: RGBA8888', 'filter: Linear,Linear', 'repeat: none']
    for n in sorted(specs):
        w, h = specs[n][:2]; px, py = pos[n]; img = draw(specs[n], font)
        for r in range(h):
            page_img[((py + r) * pw + px) * 4:((py + r) * pw + px + w) * 4] = img[r * w * 4:(r + 1) * w * 4]
        lines += [n, '  rotate: false', '  xy: %d, %d' % (px, py), '  size: %d, %d' % (w, h),
                  '  orig: %d, %d' % (w, h), '  offset: 0, 0', '  index: -1']
    png('upee_atlas.png', pw, ph, page_img)
    open('upee_atlas.atlas', 'w').write('\n'.join(lines) + '\n')
    # Loading screen: splash, bar track and bar fill (power-of-two sizes: they are mipmapped).
    png('up_splash.png', 512, 256, draw((512, 256, 'round', (43, 158, 210), None), font))
    # The track is drawn over the bar, so it is a frame that the filling bar shows through.
    png('loading_bg.png', 512, 64, draw((512, 64, 'frame', LIGHT, None), font))
    png('loading_bar.png', 512, 64, draw((512, 64, 'round', (98, 184, 69), None), font))
    # Silent MPEG-1 layer III frames (128 kbit/s, 44.1 kHz, mono): all-zero side info decodes to silence.
    frame = b'\xff\xfb\x90\xc0' + bytes(413)
    for path in SOUNDS:
        os.makedirs(os.path.dirname(path), exist_ok=True)
        open(path, 'wb').write(frame * 8)


if __name__ == '__main__':
    main(sys.argv[1])
